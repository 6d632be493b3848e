/*
 * Lets a signed-in user change the login password, or jump to the forgot-password screen. The
 * base-class ForgetPwdPresenter, an UpdataPwdPresenter that sends the change and a
 * LoginOutPresenter all report back to this activity. submitNewPassword validates both fields,
 * RSA-encrypts them with the configured public key and calls updataPwd. updataPwdSuccess shows a
 * dialog whose confirm button logs the user out, and loginOutSuccess then posts a LogoutEvent and
 * closes the screen.
 */
package com.peltavan.fenqi.ui.login.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.dialog.AlertFragmentDialog;
import com.peltavan.fenqi.events.LogoutEvent;
import com.peltavan.fenqi.events.RefreshUIEvent;
import com.peltavan.fenqi.ui.login.bean.RegisterCodeBean;
import com.peltavan.fenqi.ui.login.contract.ForgetPwdContract;
import com.peltavan.fenqi.ui.login.contract.LoginOutContract;
import com.peltavan.fenqi.ui.login.contract.UpdataPwdContract;
import com.peltavan.fenqi.ui.login.presenter.ForgetPwdPresenter;
import com.peltavan.fenqi.ui.login.presenter.LoginOutPresenter;
import com.peltavan.fenqi.ui.login.presenter.UpdataPwdPresenter;
import com.peltavan.fenqi.util.BuriedPointUtils;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.RSAUtil;
import com.library.common.utils.SpUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdataPwdActivity extends CommonBaseActivity<ForgetPwdPresenter> implements ForgetPwdContract.View, LoginOutContract.View, UpdataPwdContract.View{
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPassword;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;

    private String phone;
    private String username;
    /**
     * Created in initView rather than supplied by the base class, so it exists only after initView
     * has run.
     */
    private UpdataPwdPresenter updataPwdPresenter;
    private LoginOutPresenter loginOutPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_updata_resetpwd;
    }

    @Override
    public void initView() {
        // Each presenter is given this activity as its view, so callbacks from all three land in
        // the matching contract methods here.
        presenter.attachView(this);
        updataPwdPresenter = new UpdataPwdPresenter();
        updataPwdPresenter.attachView(this);
        loginOutPresenter = new LoginOutPresenter();
        loginOutPresenter.attachView(this);
    }

    @Override
    public void initData() {
        initTitle();
        initEditViews();
        EventBus.getDefault().register(this);

        if (getIntent() != null) {
            // phone comes only from the launching intent. It is used here only for the masked
            // account label.
            phone = getIntent().getStringExtra("phone");
        }

        mTvUserPhone.setText("您的账号：" + Tool.maskPhone(phone));
    }



    private void initEditViews() {
        // The password variation hides the typed characters in both fields.
        mEtOldPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        mEtNewPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

        // A single filter array is shared by both fields and caps typed input at 16 characters,
        // the same upper bound that submitNewPassword checks.
        InputFilter[] filters = {new InputFilter.LengthFilter(16)};
        mEtOldPwd.setFilters(filters);
        mEtNewPwd.setFilters(filters);

        mEtOldPwd.setTag(6);
        mEtNewPwd.setTag(6);

        // Tool.bindSubmitEnable ties the complete button's state to the two fields. Both carry tag
        // 6, the same minimum length that submitNewPassword enforces.
        Tool.bindSubmitEnable(mTvComplete, mEtOldPwd, mEtNewPwd);
    }

    private void initTitle() {
        titleUtil.setTitle("修改登录密码");
    }
    @OnClick({R.id.tv_forget_pwd, R.id.tv_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                BuriedPointUtils.getInstance().recordClick("e_changePw_forget");
                // username is read at click time and kept in the field, because
                // onCaptchaResult reuses it.
                username = SpUtil.getString("username");
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                intent.putExtra("username",username);
                startActivity(intent);
                break;
            case R.id.tv_complete:
                BuriedPointUtils.getInstance().recordClick("e_chagePw_Done");
                submitNewPassword();
                break;
        }
    }
    private void submitNewPassword() {
        String oldPassword = mEtOldPwd.getText().toString();
        String newPassword = mEtNewPwd.getText().toString();

        // Checks run in order and only the first failure is shown. For example, old "abc123" with
        // new "abc 1234" passes the empty and length checks and stops at the space check, which
        // applies only to the new password.
        if (Tool.isEmpty(oldPassword)) {
            ToastUtil.show("请输入旧密码");
        } else if (Tool.isEmpty(newPassword)) {
            ToastUtil.show("请输入新密码");
        } else if (oldPassword.length()<6 || oldPassword.length()>16
                || newPassword.length()<6 || newPassword.length()>16) {
            ToastUtil.show("请输入6～16位密码");
        } else if(newPassword.contains(" ")){
            ToastUtil.show("密码中不能包含空格");
        } else {
            try {
                // Both passwords are encrypted with the same configured key. If either step
                // throws, a toast is shown and no request is sent.
                oldPassword = RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), oldPassword);
                newPassword = RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), newPassword);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show("密码处理失败，请重试");
                return;
            }
            updataPwdPresenter.updataPwd(oldPassword,newPassword);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshUIEvent event) {
        // Only events of type 5 close this screen; every other type is ignored.
        if (5 == event.getType()){
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BuriedPointUtils.getInstance().recordStayPoint("p_changePw",startTime,destroyTime);
    }
    @Override
    public void onCaptchaResult(RegisterCodeBean beans) {
        Intent intent = new Intent(this, ForgetPwdActivity.class);
        intent.putExtra("username",username);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }
    @Override
    public void showLoading(String title) {
        App.loadingContent(this,title);
    }
    @Override
    public void stopLoading() {
        App.hideLoading();
    }
    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        // The message is always shown as a toast. Errors tagged "UpdataPwd" also get a dialog
        // whose confirm button closes the screen.
        ToastUtil.show(errorBean.getMessage());
        if (!TextUtils.isEmpty(errorBean.getTag())) {
            if (errorBean.getTag().equals("UpdataPwd")) {
                new AlertFragmentDialog.Builder(this).setContent(errorBean.getMessage()).setRightBtnText("确定")
                        .setRightClickCallBack(new AlertFragmentDialog.RightClickCallBack() {
                            @Override
                            public void onRightClick() {
                                finish();
                            }
                        }).show();
            }
        }
    }
    @Override
    public void updataPwdSuccess() {
        new AlertFragmentDialog.Builder(this).setContent("修改登录密码成功").setRightBtnText("确定")
                .setRightClickCallBack(new AlertFragmentDialog.RightClickCallBack() {
                    @Override
                    public void onRightClick() {
                        // Confirming the success dialog starts a logout, so the user has to sign
                        // in again with the new password.
                        loginOutPresenter.loginOut();
                        overridePendingTransition(0, 0);
                    }
                }).show();

    }
    @Override
    public void loginOutSuccess() {
        // The logout is broadcast before finishing so that other subscribers can react while this
        // screen closes.
        EventBus.getDefault().post(new LogoutEvent(getApplicationContext(), 0));
        finish();
    }

}
