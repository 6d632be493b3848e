/*
 * Lets the user enter the login password and a new pay password, encrypts both with the configured
 * public key and hands them to the reset presenter. On success it posts RefreshUIEvent type 4,
 * which MoreActivity treats as a pay password now being set, and then closes. The login field
 * hides the number pad when it gains focus, while touching the pay field opens the pad.
 */
package com.peltavan.fenqi.ui.my.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.KeyBoardBaseActivity;
import com.peltavan.fenqi.events.RefreshUIEvent;
import com.peltavan.fenqi.ui.my.contract.ResetPayPwdContract;
import com.peltavan.fenqi.ui.my.presenter.ResetPayPwdPresenter;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.RSAUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;
import com.library.common.widgets.keyboard.KeyboardNumberUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记交易密码: 验证登录密码后设置新的交易密码
 */
public class ForgetPayPwdActivity extends KeyBoardBaseActivity<ResetPayPwdPresenter> implements ResetPayPwdContract.View, View.OnClickListener {
    private View mLlCustomerKb;
    private EditText mEtLoginPwd;
    private EditText mEtPwd;
    private TextView mTvComplete;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pay_pwd;
    }

    @Override
    public void initView() {
        presenter.attachView(this);
        mLlCustomerKb = findViewById(R.id.llCustomerKb);
        mEtLoginPwd = (EditText) findViewById(R.id.et_login_pwd);
        mEtPwd = (EditText) findViewById(R.id.et_pwd);
        mTvComplete = (TextView) findViewById(R.id.tv_complete);
    }

    @Override
    public void initData() {
        titleUtil.setTitle("找回交易密码");
        // 登录密码用系统键盘, 交易密码用数字键盘
        mEtLoginPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focus on the login field calls hideKeyboard, so the number pad opened for
                    // the pay field does not stay up over it.
                    hideKeyboard();
                }
            }
        });
        mEtPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyboard(mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, mEtPwd);
                // Returning true consumes the touch, so the EditText's own handling, including
                // raising the system keyboard, is skipped and only the number pad appears.
                return true;
            }
        });
        // The same tag of 6 is put on every pay-password field in these screens before
        // Tool.bindSubmitEnable is wired.
        mEtPwd.setTag(6);
        Tool.bindSubmitEnable(mTvComplete, mEtLoginPwd, mEtPwd);
        mTvComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String loginPwd;
        String pwd;
        try {
            // Both values must encrypt. Any exception in either call shows a toast and returns
            // before the presenter is reached, so plain passwords are never passed to it.
            loginPwd = RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), mEtLoginPwd.getText().toString());
            pwd = RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), mEtPwd.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("密码处理失败，请重试");
            return;
        }
        presenter.resetPayPassword(loginPwd, pwd);
    }

    @Override
    public void onResetPayPwdSuccess() {
        ToastUtil.show("交易密码已重置");
        EventBus.getDefault().post(new RefreshUIEvent(4));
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
        App.hideLoading();
        ToastUtil.show(error.getMessage());
    }
}
