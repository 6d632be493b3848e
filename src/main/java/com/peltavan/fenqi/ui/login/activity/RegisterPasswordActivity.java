/*
 * Drives phone-number registration: the user requests an SMS code, may have to solve an image
 * captcha first, then submits the code, a password and an optional invite code. The phone number
 * arrives in the launching intent, and every request uses it. Code requests go through
 * registerCodePresenter and come back in onRegisterCodeReceived. That method either starts a
 * 60-second countdown or shows a captcha, keeping its key in captchaBean for the next request.
 * Submission validates the input, RSA-encrypts the password and calls the base presenter; on
 * success a login event is posted, the user is reported to BrAgent, and each event it returns is
 * uploaded through brAgentPresenter.
 */
package com.peltavan.fenqi.ui.login.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennono.mobile.BrAgent;
import com.fennono.mobile.bean.RegisterInfo;
import com.fennono.mobile.utils.CallBack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.config.KeyConfig;
import com.peltavan.fenqi.events.LoginEvent;
import com.peltavan.fenqi.ui.login.bean.RegisterBrAgentInfo;
import com.peltavan.fenqi.ui.login.bean.RegisterCodeBean;
import com.peltavan.fenqi.ui.login.contract.GetRegisterCodeContract;
import com.peltavan.fenqi.ui.login.contract.RegisterBrAgentContract;
import com.peltavan.fenqi.ui.login.contract.RegisterContract;
import com.peltavan.fenqi.ui.login.presenter.GetRegisterCodePresenter;
import com.peltavan.fenqi.ui.login.presenter.RegisterBrAgentPresenter;
import com.peltavan.fenqi.ui.login.presenter.RegisterPresenter;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.peltavan.fenqi.util.BuriedPointUtils;
import com.library.common.bean.ErrorBean;
import com.library.common.bean.UserInfoBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.RSAUtil;
import com.library.common.utils.TextViewUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;
import com.meituan.android.walle.WalleChannelReader;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RegisterPasswordActivity extends CommonBaseActivity<RegisterPresenter> implements GetRegisterCodeContract.View, RegisterBrAgentContract.View, RegisterContract.View {

    /**
     * Trimmed number from the intent; used in every code request, in registration and in the
     * account line of mTvUserName.
     */
    private String phone;

    private static final int MSG_COUNTDOWN = 1;
    /**
     * Seconds still to show on the verification button; handleMessage counts it down and
     * setCountdownRunning resets it to 60.
     */
    private int countdownSeconds;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.et_verification)
    EditText mEtVerification;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_invite)
    EditText mEtInvite;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.ck_agreement)
    CheckBox mCkAgreement;
    @BindView(R.id.tv_loan_agreement)
    TextView mTvLoanAgreement;
    @BindView(R.id.tv_verification)
    TextView mTvVerification;
    @BindView(R.id.tv_credit_agreement)
    TextView mTvCreaditAgreement;
    @BindView(R.id.et_graph_code)
    EditText mEtGraphCode;
    private GetRegisterCodePresenter registerCodePresenter;
    /**
     * True when the last code request came from the verification button and false when it came
     * from tapping the captcha image; only the first case prompts the user when a captcha comes
     * back.
     */
    private boolean graphCodeRequested;
    /**
     * Last non-zero code response, holding the captcha key that the graph-code watcher sends back;
     * null until a captcha has been issued.
     */
    private RegisterCodeBean captchaBean;
    @BindView(R.id.ll_graph_code)
    LinearLayout mLlGraphCode;
    @BindView(R.id.ll_agreement)
    LinearLayout mLlAgreement;
    @BindView(R.id.iv_graph_code)
    ImageView mIvGraphCode;
    /**
     * Each MSG_COUNTDOWN shows the current value, schedules the next tick one second later and
     * then decrements. Starting from 60, the button reads 60秒 down to 1秒, and the tick that finds
     * 0 ends the countdown, so the button stays disabled for about 60 seconds.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COUNTDOWN:
                    if (countdownSeconds > 0) {
                        mTvVerification.setText(countdownSeconds + "秒");
                        countdownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                        countdownSeconds--;
                    } else {
                        setCountdownRunning(false);
                    }
                    break;
            }
        }
    };
    private RegisterBrAgentPresenter brAgentPresenter;
    private RegisterBrAgentInfo brAgentInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_pwd;
    }

    @Override
    public void initView() {
        // presenter comes from the base class and handles registration; the other two presenters
        // are created here and must be attached before any click or text change can call them.
        presenter.attachView(this);
        registerCodePresenter = new GetRegisterCodePresenter();
        registerCodePresenter.attachView(this);
        brAgentPresenter = new RegisterBrAgentPresenter();
        brAgentPresenter.attachView(this);
    }

    @Override
    public void initData() {
        titleUtil.setTitle("注册");

        mEtVerification.setTag(6);
        mEtPassword.setTag(6);
        Tool.bindSubmitEnable(mTvSubmit, mCkAgreement, mEtVerification, mEtPassword);
        // highlight the agreement part of the text from index 7 on
        TextViewUtil.setPartTextColor(mTvLoanAgreement, 7, mTvLoanAgreement.getText().length(), ContextCompat.getColor(context, R.color.theme_color));

        mEtGraphCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires when the text reaches exactly four characters, resending the code request
                // with the typed captcha and the stored key. Deleting back to four fires it again,
                // and while captchaBean is null typing does nothing.
                if (s.length() == 4 && captchaBean != null) {
                    registerCodePresenter.getRegisterCode(phone, s.toString(), captchaBean.getCaptcha_key());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        readPhoneFromIntent();
    }

    private void readPhoneFromIntent() {
        phone = getIntent().getStringExtra("phone");
        // A missing or empty extra closes the screen, since every request needs the number.
        if (Tool.isEmpty(phone)) {
            ToastUtil.show("手机号码获取失败，请重试");
            finish();
        } else {
            phone = phone.trim();
            mTvUserName.setText("您的账号：" + phone);
        }
    }

    /**
     * Starts the 60 second SMS countdown, or resets the verification button when stopped.
     */
    private void setCountdownRunning(boolean isRunning) {
        // Reset in both branches, so a restart after any stop begins again at 60.
        countdownSeconds = 60;
        if (isRunning) {
            // Dropping a pending tick first keeps a restart from running two chains that would
            // decrement twice per second.
            countdownHandler.removeMessages(MSG_COUNTDOWN);
            countdownHandler.sendEmptyMessage(MSG_COUNTDOWN);
            mTvVerification.setEnabled(false);
        } else {
            mTvVerification.setText("获取验证码");
            mTvVerification.setEnabled(true);
            // Restores the account line that onRegisterCodeReceived replaced with the code-sent
            // message.
            mTvUserName.setText("您的账号：" + phone);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending ticks so the handler no longer updates views once the activity is
        // destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.tv_submit, R.id.tv_verification, R.id.tv_credit_agreement, R.id.tv_loan_agreement, R.id.iv_graph_code, R.id.ll_agreement})
    public void onClick(View v) {
        // Clicks for which Tool.isFastClick returns true are ignored entirely.
        if (!Tool.isFastClick()) {
            switch (v.getId()) {
                case R.id.tv_submit: {
                    BuriedPointUtils.getInstance().recordClick("e_register_submit");

                    String vcode = mEtVerification.getText().toString().trim();
                    String pwd = mEtPassword.getText().toString();
                    // The trimmed code must be exactly 6 characters; for example "12345" or
                    // "1234567" stops here.
                    if (TextUtils.isEmpty(vcode) || vcode.length() != 6) {
                        ToastUtil.show("请输入6位数字短信验证码");
                        break;
                    }
                    // The password is not trimmed: lengths 6 through 16 pass, and any space,
                    // including a leading or trailing one, is rejected next.
                    if (pwd.length() < 6 || pwd.length() > 16) {
                        ToastUtil.show("请输入6～16位密码");
                        break;
                    }
                    if (pwd.contains(" ")) {
                        ToastUtil.show("密码中不能包含空格");
                        break;
                    }

                    String channel = WalleChannelReader.get(context, "user_from");
                    try {
                        // If encryption throws, registration is not sent and the user sees a
                        // failure toast.
                        pwd = RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), pwd);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show("注册失败，请重试");
                        break;
                    }
                    // Arguments go in the order phone, code, encrypted password, the fixed "37",
                    // the invite text (which may be empty) and the channel.
                    presenter.register(phone, vcode, pwd, "37", mEtInvite.getText().toString(), channel);
                }
                break;
                case R.id.tv_verification:
                    // While the captcha row is shown, the code is requested by the graph-code
                    // watcher rather than by this button.
                    if (mLlGraphCode.getVisibility() == View.VISIBLE) {
                        ToastUtil.show("请输入图形验证码");
                        break;
                    }

                    graphCodeRequested = true;
                    // An empty captcha text and key ask for the code without a captcha; a non-zero
                    // reply then shows one.
                    registerCodePresenter.getRegisterCode(phone, "", "");
                    break;
                case R.id.iv_graph_code:
                    // Refreshing the image sends the same request but clears the flag, so the
                    // reply reloads the captcha without a toast.
                    graphCodeRequested = false;
                    registerCodePresenter.getRegisterCode(phone, "", "");
                    break;
                case R.id.tv_loan_agreement: {
                    BuriedPointUtils.getInstance().recordClick("e_register_agree");
                    WebViewActivity.start(context, App.getConfig().loanAgreementUrl);
                }
                break;
                case R.id.tv_credit_agreement: {
                    //征信查询及授权协议
                    WebViewActivity.start(context, App.getConfig().creditAgreementUrl);
                }
                break;
            }
        }
    }

    @Override
    public void onRegisterCodeReceived(RegisterCodeBean bean) {
        // Code 0 means the SMS was sent; any other code is handled as a captcha being required.
        if (bean.getCode() == 0) {
            mLlGraphCode.setVisibility(View.GONE);
            ToastUtil.show("验证码已发送");
            mTvUserName.setText("已向" + phone + "手机号码发送短信验证码。请查收");
            setCountdownRunning(true);
        } else {
            // Stored so that the watcher can send its key along with the typed captcha.
            captchaBean = bean;
            if (graphCodeRequested) {
                ToastUtil.show("请输入图形验证码");
                mEtGraphCode.requestFocus();
            }
            mLlGraphCode.setVisibility(View.VISIBLE);
            // Disk caching is off so that each request shows the newly issued image rather than a
            // cached one; the default icon shows while loading and on failure.
            Glide.with(this).load(bean.getCaptcha_url()).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.icon_banner_default).error(R.mipmap.icon_banner_default).into(mIvGraphCode);
            mTvVerification.setText("获取验证码");
            mTvVerification.setEnabled(true);
        }
    }

    @Override
    public void showMessage(String message, int code) {
        ToastUtil.show(message);
    }

    @Override
    public void onRegisterSuccess(UserInfoBean userInfoBean) {
        // Posted before the reporting, so subscribers learn of the login even though the activity
        // finishes right afterwards.
        EventBus.getDefault().post(new LoginEvent(getApplicationContext(), userInfoBean));
        //设置百融参数并获取信息
        RegisterInfo info = new RegisterInfo();
        //需要传入的参数
        info.setCid(KeyConfig.BR_AGENT_KEY);
        info.setUserId(String.valueOf(userInfoBean.getUid()));
        info.setUserName(userInfoBean.getUsername());
        info.setUserNickname(userInfoBean.getUsername());
        // finish() below runs as soon as report returns, without waiting for this callback.
        BrAgent.report(context, info, new CallBack() {
            @Override
            public void onResult(JSONObject jsonObject) {
                if (jsonObject != null) {
                    brAgentInfo = ConvertUtil.toObject(jsonObject.toString(), RegisterBrAgentInfo.class);
                    // Uploads happen only when the response parses and its code is the string
                    // "true"; each response item becomes one registerBrAgent call carrying its
                    // event and af_swift_number.
                    if (brAgentInfo != null && "true".equals(brAgentInfo.getCode())) {
                        List<RegisterBrAgentInfo.ResponseBean> list = brAgentInfo.getResponse();
                        if (!list.isEmpty()) {
                            for (RegisterBrAgentInfo.ResponseBean bean : list) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("event", bean.getEvent());
                                map.put("af_swift_number", bean.getAf_swift_number());
                                brAgentPresenter.registerBrAgent(map);
                            }
                        }
                    }
                }
            }
        });
        this.finish();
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
    public void onBrAgentEventUploaded() {
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        // Only errors tagged "registerCode" re-enable the verification button so a failed code
        // request can be retried; every error is shown as a toast.
        if (!TextUtils.isEmpty(errorBean.getTag())) {
            if (errorBean.getTag().equals("registerCode")) {
                mTvVerification.setText("获取验证码");
                mTvVerification.setEnabled(true);
            }
        }

        ToastUtil.show(errorBean.getMessage());
    }
}
