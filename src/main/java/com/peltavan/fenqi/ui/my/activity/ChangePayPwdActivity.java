/*
 * Changes the user's pay password. Both password fields take input only from the in-page numeric
 * keyboard. The complete button RSA-encrypts the old and new values with the configured public key
 * and hands them to the presenter. On success, a dialog posts a RefreshUIEvent of type 4; this
 * activity receives that event itself and finishes. The presenter is attached in initView, the
 * EventBus registration made in initData is released in onDestroy, and the forget link opens
 * ForgetPayPwdActivity.
 */
package com.peltavan.fenqi.ui.my.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.KeyBoardBaseActivity;
import com.peltavan.fenqi.dialog.AlertFragmentDialog;
import com.peltavan.fenqi.events.RefreshUIEvent;
import com.peltavan.fenqi.ui.my.contract.ChangePayPwdContract;
import com.peltavan.fenqi.ui.my.presenter.ChangPayPwdPresenter;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.RSAUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;
import com.library.common.widgets.keyboard.KeyboardNumberUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangePayPwdActivity extends KeyBoardBaseActivity<ChangPayPwdPresenter> implements ChangePayPwdContract.View {
    /**
     * Host view for the custom keyboard; every showKeyboard call in initData passes it as the
     * container.
     */
    @BindView(R.id.llCustomerKb)
    View        mLlCustomerKb;
    @BindView(R.id.tv_user_phone)
    TextView    mTvUserPhone;
    @BindView(R.id.et_old_pwd)
    EditText    mEtOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText    mEtNewPwd;
    @BindView(R.id.tv_complete)
    TextView    mTvComplete;


    @Override
    public int getLayoutId() {
        return R.layout.activity_updata_pay_pwd;
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        titleUtil.setTitle("修改交易密码");
        // The username comes from the app config's user info and is shown masked by
        // Tool.maskPhone.
        mTvUserPhone.setText("您的账号：" + Tool.maskPhone(App.getConfig().getUserInfo().getUsername()));
        mEtOldPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // keyboardUtil, inherited from the base activity, is cleared before showKeyboard
                // is called for this field; the new-password listener below does the same for its
                // own field.
                keyboardUtil = null;
                showKeyboard(mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, mEtOldPwd);
                // Returning true consumes the touch, so the EditText's own touch handling (focus,
                // cursor, system input) does not run and input arrives only through the custom
                // numeric keyboard.
                return true;
            }
        });
        mEtNewPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil = null;
                showKeyboard(mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, mEtNewPwd);
                return true;
            }
        });
        //管控交易密码的长度
        mEtOldPwd.setTag(6);
        mEtNewPwd.setTag(6);
        //判断是否可以提交
        Tool.bindSubmitEnable(mTvComplete, mEtOldPwd, mEtNewPwd);

        //最开始显示旧密码键盘
        showKeyboard(mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, mEtOldPwd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the register in initData; without it EventBus would keep a
        // reference to this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshUIEvent event) {
        // Type 4 is the value posted by the success dialog below, and other types are ignored
        // here; since EventBus delivers to every registered subscriber, any other screen
        // subscribed to RefreshUIEvent receives the same post.
        if (4 == event.getType()) {
            finish();
        }
    }

    @Override
    public void onChangePayPwdSuccess() {
        new AlertFragmentDialog.Builder(this)
                .setContent("交易密码修改成功")
                .setRightBtnText("确定")
                .setRightClickCallBack(new AlertFragmentDialog.RightClickCallBack() {
                    @Override
                    public void onRightClick() {
                        // The screen is closed through the event rather than a direct finish(), so
                        // the onEventMainThread handler above does the finishing on the main
                        // thread.
                        EventBus.getDefault().post(new RefreshUIEvent(4));
                    }
                })
                .show();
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

    @OnClick({R.id.tv_forget_pwd, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                openActivity(ForgetPayPwdActivity.class);
                break;
            case R.id.tv_complete:
                // Field text is taken as entered; no trimming or length check happens in this
                // handler.
                String oldPwd = mEtOldPwd.getText().toString();
                String newPwd = mEtNewPwd.getText().toString();
                try {
                    // Both values are encrypted with the same public key from App config, so the
                    // presenter only ever receives the encrypted strings.
                    oldPwd = RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), oldPwd);
                    newPwd = RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), newPwd);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If either encryption throws, the toast is shown and the method returns
                    // before the presenter is called, so a pair with only one value encrypted is
                    // never submitted.
                    ToastUtil.show("密码处理失败，请重试");
                    return;
                }
                presenter.changePayPassword(oldPwd, newPwd);
                break;
        }
    }
}
