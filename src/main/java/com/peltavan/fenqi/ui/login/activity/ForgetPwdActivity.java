/*
 * Runs the forgot-password screen. It reads the account phone from the intent and requests an SMS
 * code, showing an image captcha whenever the server answers with a nonzero code. It counts down
 * 60 seconds between requests and checks the typed code and password before the new password is
 * sent RSA-encrypted. Three presenters share this view: the base presenter verifies the SMS code,
 * forgetPwdPresenter requests codes, and resetPwdPresenter submits the new password. The submit
 * click only asks for verification; the reset itself starts only from the submitNewPassword
 * callback. The countdown runs in a Handler whose pending messages onDestroy clears.
 */
package com.peltavan.fenqi.ui.login.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.dialog.AlertFragmentDialog;
import com.peltavan.fenqi.events.RefreshUIEvent;
import com.peltavan.fenqi.ui.login.bean.RegisterCodeBean;
import com.peltavan.fenqi.ui.login.contract.ForgetPwdContract;
import com.peltavan.fenqi.ui.login.contract.ResetPwdContract;
import com.peltavan.fenqi.ui.login.contract.VerifyResetPwdContract;
import com.peltavan.fenqi.ui.login.presenter.ForgetPwdPresenter;
import com.peltavan.fenqi.ui.login.presenter.ResetPwdPresenter;
import com.peltavan.fenqi.ui.login.presenter.VerifyResetPwdPresenter;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.RSAUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记密码
 * 修改密码
 */

public class ForgetPwdActivity extends CommonBaseActivity<VerifyResetPwdPresenter> implements ForgetPwdContract.View, ResetPwdContract.View,VerifyResetPwdContract.View {

    @BindView(R.id.et_verification)
    EditText mEtVerification;
    @BindView(R.id.tv_verification)
    TextView mTvVerification;
    @BindView(R.id.tv_user)
    TextView mTvUserName;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_graph_code)
    EditText mEtGraphCode;
    @BindView(R.id.iv_graph_code)
    ImageView mIvGraphCode;
    @BindView(R.id.ll_graph_code)
    LinearLayout mLlGraphCode;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * This holds the trimmed phone from the intent and is passed to every code request, the
     * verification call and the reset call. When the extra is missing or empty it is never trimmed
     * or shown, yet later requests still send it.
     */
    private String username;
    private static final int MSG_COUNTDOWN = 0x01;// 获取验证码倒计时
    /**
     * Seconds left on the current countdown. It is set to 60 on every state change and drops by
     * one on each handler tick.
     */
    private int countdownSeconds;
    private ForgetPwdPresenter forgetPwdPresenter;
    private ResetPwdPresenter resetPwdPresenter;

    /**
     * Holds the latest nonzero captcha response, whose key is sent along with the typed image
     * code. Until it is set, typing in the image-code field requests nothing.
     */
    private RegisterCodeBean registerCodeBean;

    // 是否必须输入图形验证码
    private boolean graphCodeRequired;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    public void initView() {
        // The base presenter verifies the SMS code. The two extra presenters are created here and
        // attached to this same view, so all three report to these callbacks.
        presenter.attachView(this);
        forgetPwdPresenter = new ForgetPwdPresenter();
        forgetPwdPresenter.attachView(this);
        resetPwdPresenter = new ResetPwdPresenter();
        resetPwdPresenter.attachView(this);
    }

    @Override
    public void initData() {
        titleUtil.setTitle("找回登录密码");

        mEtVerification.setTag(6);
        mEtPassword.setTag(6);
        // 绑定提交按钮是否可以点击
        Tool.bindSubmitEnable(mTvSubmit, mEtVerification, mEtPassword);

        loadUsername();

        mEtGraphCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The request fires as soon as the field holds exactly four characters. For
                // example, typing a fifth character gives length 5 and sends nothing, while
                // deleting back to 4 sends again.
                if (s.length() == 4 && registerCodeBean != null) {
                    forgetPwdPresenter.requestSmsCode(username, "find_pwd", s.toString(), registerCodeBean.getCaptcha_key());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取用户名
     */
    private void loadUsername() {
        username = getIntent().getStringExtra("username");
        // A missing or empty extra only shows a toast, and the screen stays open.
        if (TextUtils.isEmpty(username)) {
            ToastUtil.show("手机号码获取失败，请重试");
        } else {
            username = username.trim();
            mTvUserName.setText("您的账号：" + Tool.maskPhone(username));
        }
    }

    /**
     * 设置验证码计时状态
     *
     * @param flag true 开始倒计时，false 恢复可获取状态
     */
    private void setCountdownState(boolean flag) {
        // Both branches reset the count to 60, so stopping early also prepares a full countdown
        // for the next start.
        countdownSeconds = 60;
        if (flag) {
            // The first message is handled right away and shows 60秒; after that the handler
            // re-posts itself once a second.
            countdownHandler.sendEmptyMessage(MSG_COUNTDOWN);
            mTvVerification.setTextColor(ContextCompat.getColor(context, R.color.global_label_color));
            mTvVerification.setEnabled(false);
        } else {
            mTvVerification.setText("获取验证码");
            mTvVerification.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
            mTvVerification.setEnabled(true);
            // This restores the account line that onCaptchaResult replaced with the sent-code
            // notice.
            mTvUserName.setText("您的账号：" + Tool.maskPhone(username));
        }
    }

    @OnClick({R.id.tv_submit, R.id.tv_verification, R.id.iv_graph_code})
    public void onClick(View view) {
        if (Tool.isFastClick()) {
            return;
        }
        String verification;
        String password;
        switch (view.getId()) {
            case R.id.tv_verification:// 请求验证码
                // While the image captcha is visible, the SMS request has to go through the
                // image-code field, so this button only reminds the user.
                if (mLlGraphCode.getVisibility() == View.VISIBLE) {
                    ToastUtil.show("请输入图形验证码");
                    return;
                }
                // Marking the request as user-initiated means a captcha answer will prompt for the
                // image code and focus its field.
                graphCodeRequired = true;
                forgetPwdPresenter.requestSmsCode(username, "find_pwd", "", "");
                break;
            case R.id.tv_submit:// 修改密码、提交
                verification = mEtVerification.getText().toString().trim();
                password = mEtPassword.getText().toString();
                // Only lengths are checked here. The trimmed code must be exactly 6 characters.
                // The untrimmed password must be 6 to 16 characters and contain no space.
                if (TextUtils.isEmpty(verification) || verification.length() != 6) {
                    ToastUtil.show("请输入6位数字短信验证码");
                    return;
                }
                if (password.length() < 6 || password.length() > 16) {
                    ToastUtil.show("请输入6～16位密码");
                    return;
                }
                if (password.contains(" ")) {
                    ToastUtil.show("密码中不能包含空格");
                    return;
                }
                // 校验验证码
                presenter.verifyResetPwd(username, verification, "", "", "find_pwd");
                break;
            case R.id.iv_graph_code:// 切换验证码
                // Tapping the captcha image repeats the request without the prompt, and a nonzero
                // answer then loads a fresh image.
                graphCodeRequired = false;
                forgetPwdPresenter.requestSmsCode(username, "find_pwd", "", "");
                break;
        }
    }

    @Override
    public void onCaptchaResult(RegisterCodeBean registerCodeBean) {
        // Status 0 means the SMS was sent. Any other status is handled as a demand for an image
        // captcha.
        int status = registerCodeBean.getCode();
        if (status == 0) {
            mLlGraphCode.setVisibility(View.GONE);// 隐藏验证码
            ToastUtil.show("验证码已发送");
            setCountdownState(true);
            mTvUserName.setText("已向" + Tool.maskPhone(username) + "手机号码发送短信验证码。请查收");
        } else {
            // Stored so the image-code watcher can send this captcha key.
            this.registerCodeBean = registerCodeBean;
            if (graphCodeRequired) {
                ToastUtil.show("请输入图形验证码");
                mEtGraphCode.requestFocus();
            }
            mLlGraphCode.setVisibility(View.VISIBLE);
            // Disk caching is off, so a reused URL still shows the newly issued image.
            Glide.with(this)
                    .load(registerCodeBean.getCaptcha_url())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.icon_banner_default)
                    .error(R.mipmap.icon_banner_default)
                    .into(mIvGraphCode);
            // If a countdown is still running, its next tick overwrites this text.
            mTvVerification.setText("获取验证码");
            mTvVerification.setEnabled(true);
        }
    }

    @Override
    public void showLoading(String msg) {
        // Only the exact message 重置中... is skipped. Every other message, null included, opens the
        // loading dialog.
        if (msg == null || !"重置中...".equals(msg)) {
            App.loadingContent(this, msg);
        }
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        ToastUtil.show(errorBean.getMessage());
        // Only errors tagged forgetPwdCode re-enable the send button, so a failed code request can
        // be retried.
        if (!TextUtils.isEmpty(errorBean.getTag())) {
            if (errorBean.getTag().equals("forgetPwdCode")) {
                mTvVerification.setText("获取验证码");
                mTvVerification.setEnabled(true);
            }
        }
    }

    /**
     * The Handler is created while the activity is constructed on the main thread and is bound to
     * that thread's looper, so handleMessage may update views.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COUNTDOWN:
                    // Trace: at 60 the label shows 60秒 and the count drops to 59. After the tick
                    // that shows 1秒 the count is 0. With no break, the next message falls through
                    // to default and restores the button.
                    if (countdownSeconds > 0) {
                        mTvVerification.setText(countdownSeconds + "秒");
                        countdownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                        countdownSeconds -= 1;
                        return;
                    }
                default:// 倒计时结束或不合法的消息都取消掉倒计时
                    setCountdownState(false);
                    break;

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks keeps the handler from touching views after the activity is
        // destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void submitNewPassword() {
        String password = mEtPassword.getText().toString().trim();
        try {
            // The password is encrypted with the configured public key. If encryption throws, no
            // reset is sent and the user is asked to retry.
            password = RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), password);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("密码处理失败，请重试");
            return;
        }
        // The SMS code is read again from the field, so it is the same text that was verified,
        // trimmed.
        resetPwdPresenter.resetPwd(username, mEtVerification.getText().toString().trim(), password);
    }

    @Override
    public void showSuccessDialog() {
        // 密码修改成功
        new AlertFragmentDialog.Builder(this)
                .setContent("登录密码设置成功")
                .setRightBtnText("确定")
                .setRightClickCallBack(new AlertFragmentDialog.RightClickCallBack() {
                    @Override
                    public void onRightClick() {
                        // Posts RefreshUIEvent(5) for other subscribers before closing. The dialog
                        // cannot be cancelled, so this button is its only exit.
                        EventBus.getDefault().post(new RefreshUIEvent(5));
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
