/*
 * Settings screen that reads the profile bean passed in its intent to decide whether the
 * pay-password row opens the change screen or the set screen. The other rows lead to password
 * change, feedback and a confirmed logout. It listens on EventBus from initData until onDestroy:
 * type 4 switches the row to change mode without reloading, and type 1 closes the screen. A
 * successful logout posts LogoutEvent and finishes.
 */
package com.peltavan.fenqi.ui.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.dialog.AlertFragmentDialog;
import com.peltavan.fenqi.events.LogoutEvent;
import com.peltavan.fenqi.events.RefreshUIEvent;
import com.peltavan.fenqi.ui.login.activity.UpdataPwdActivity;
import com.peltavan.fenqi.ui.login.contract.LoginOutContract;
import com.peltavan.fenqi.ui.login.presenter.LoginOutPresenter;
import com.peltavan.fenqi.ui.my.bean.MoreContentBean;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.SpUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置: 修改登录密码, 修改/设置交易密码, 意见反馈, 退出登录
 */
public class MoreActivity extends CommonBaseActivity<LoginOutPresenter> implements LoginOutContract.View, View.OnClickListener {

    private TextView mTvPayPwd;
    /**
     * 是否已设置交易密码, 决定交易密码一栏打开修改还是设置页面
     */
    private boolean hasPayPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        titleUtil.setTitle("设置");
        EventBus.getDefault().register(this);
        // Expects the MoreContentBean under the "bean" extra; it is read once here and not
        // refreshed later.
        MoreContentBean bean = (MoreContentBean) getIntent().getSerializableExtra("bean");
        // True only when verify_info exists and its pay-password status is exactly "1"; a missing
        // verify_info counts as no pay password.
        hasPayPwd = bean.getVerify_info() != null && "1".equals(bean.getVerify_info().getReal_pay_pwd_status());
        mTvPayPwd = (TextView) findViewById(R.id.tv_pay_pwd);
        mTvPayPwd.setText(hasPayPwd ? "修改交易密码" : "设置交易密码");
        findViewById(R.id.layout_updata_pwd).setOnClickListener(this);
        findViewById(R.id.layout_pay_pwd).setOnClickListener(this);
        findViewById(R.id.layout_feedback).setOnClickListener(this);
        findViewById(R.id.tv_login_out).setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshUIEvent event) {
        // 4: 交易密码已设置, 1: 已退出登录
        if (4 == event.getType()) {
            // Updating both the flag and the label sends the next row click to
            // ChangePayPwdActivity, matching what SetPayPwdActivity and ForgetPayPwdActivity post
            // on success.
            hasPayPwd = true;
            mTvPayPwd.setText("修改交易密码");
        } else if (1 == event.getType()) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (Tool.isFastClick()) return;
        switch (view.getId()) {
            case R.id.layout_updata_pwd:
                Intent intent = new Intent(this, UpdataPwdActivity.class);
                // The stored username is handed to the password screen as its "phone" extra.
                intent.putExtra("phone", SpUtil.getString("username"));
                startActivity(intent);
                break;
            case R.id.layout_pay_pwd:
                openActivity(hasPayPwd ? ChangePayPwdActivity.class : SetPayPwdActivity.class);
                break;
            case R.id.layout_feedback:
                openActivity(FeedBackActivity.class);
                break;
            case R.id.tv_login_out:
                // Only the right button's callback calls loginOut; no callback is set for the left
                // one.
                new AlertFragmentDialog.Builder(this)
                        .setContent("确定退出登录吗？")
                        .setLeftBtnText("取消")
                        .setRightBtnText("确定")
                        .setRightClickCallBack(new AlertFragmentDialog.RightClickCallBack() {
                            @Override
                            public void onRightClick() {
                                presenter.loginOut();
                            }
                        }).show();
                break;
        }
    }

    @Override
    public void loginOutSuccess() {
        // The event carries the application context, which stays valid after this activity
        // finishes on the next line.
        EventBus.getDefault().post(new LogoutEvent(getApplicationContext(), 0));
        finish();
    }

    @Override
    public void showLoading(String msg) {
        App.loadingContent(this, msg);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean error) {
        ToastUtil.show(error.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in initData; without this call EventBus would keep delivering events
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
