/*
 * Sets a pay password. Both fields take input only from the custom number pad, which opens on the
 * first field at start and on whichever field is touched. On submit the two entries must match;
 * the password is then encrypted with the configured public key and sent through
 * SetPayPwdPresenter, and success posts RefreshUIEvent 4 before closing.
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
import com.peltavan.fenqi.ui.my.contract.SetPayPwdContract;
import com.peltavan.fenqi.ui.my.presenter.SetPayPwdPresenter;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.RSAUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;
import com.library.common.widgets.keyboard.KeyboardNumberUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置交易密码: 输入两次相同的 6 位数字
 */
public class SetPayPwdActivity extends KeyBoardBaseActivity<SetPayPwdPresenter> implements SetPayPwdContract.View, View.OnClickListener {
    private View mLlCustomerKb;
    private EditText mEtPwd;
    private EditText mEtPwdAgain;
    private TextView mTvComplete;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    public void initView() {
        presenter.attachView(this);
        mLlCustomerKb = findViewById(R.id.llCustomerKb);
        mEtPwd = (EditText) findViewById(R.id.et_pwd);
        mEtPwdAgain = (EditText) findViewById(R.id.et_pwd_again);
        mTvComplete = (TextView) findViewById(R.id.tv_complete);
    }

    @Override
    public void initData() {
        titleUtil.setTitle("设置交易密码");
        // The same touch handler on both fields lets the pad switch its target to the field that
        // was tapped.
        bindKeyboard(mEtPwd);
        bindKeyboard(mEtPwdAgain);
        mEtPwd.setTag(6);
        mEtPwdAgain.setTag(6);
        Tool.bindSubmitEnable(mTvComplete, mEtPwd, mEtPwdAgain);
        mTvComplete.setOnClickListener(this);
        // Opening the pad on the first field right away means no tap is needed to start typing.
        showKeyboard(mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, mEtPwd);
    }

    private void bindKeyboard(final EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the EditText itself does not raise the
                // system keyboard.
                showKeyboard(mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, editText);
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        String pwd = mEtPwd.getText().toString();
        // The check runs on the plain text before encryption; a mismatch stops here with no
        // request.
        if (!pwd.equals(mEtPwdAgain.getText().toString())) {
            ToastUtil.show("两次输入的密码不一致");
            return;
        }
        try {
            // An encryption failure shows a toast and returns, so only an encrypted value ever
            // reaches setPayPassword.
            pwd = RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), pwd);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("密码处理失败，请重试");
            return;
        }
        presenter.setPayPassword(pwd);
    }

    @Override
    public void onSetPayPwdSuccess() {
        ToastUtil.show("交易密码设置成功");
        // Type 4 tells the screens waiting for a pay password that one is set now.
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
        // Hides the loading dialog here too, so the error path does not depend on stopLoading
        // being called.
        App.hideLoading();
        ToastUtil.show(error.getMessage());
    }
}
