/*
 * Runs the password login screen for a phone passed in the intent. It encrypts the typed password
 * with the configured public key and asks the login presenter to sign in. On success it posts
 * login events, reports the login to the BrAgent SDK and uploads each event the SDK returns.
 * Because it listens for LoginEvent on EventBus, the event it posts itself closes the screen. It
 * also links to registration and to the forgot-password screen. On destroy it posts LoginFailEvent
 * if the app is still not logged in.
 */
package com.peltavan.fenqi.ui.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennono.mobile.BrAgent;
import com.fennono.mobile.bean.LoginInfo;
import com.fennono.mobile.utils.CallBack;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.config.KeyConfig;
import com.peltavan.fenqi.dialog.UniteFragmentDialog;
import com.peltavan.fenqi.events.BlackCardRefreshEvent;
import com.peltavan.fenqi.events.LoginEvent;
import com.peltavan.fenqi.events.LoginFailEvent;
import com.peltavan.fenqi.ui.login.bean.LoginBrAgentInfo;
import com.peltavan.fenqi.ui.login.bean.RegisterCodeBean;
import com.peltavan.fenqi.ui.login.contract.ForgetPwdContract;
import com.peltavan.fenqi.ui.login.contract.LoginBrAgentContract;
import com.peltavan.fenqi.ui.login.contract.LoginContract;
import com.peltavan.fenqi.ui.login.presenter.ForgetPwdPresenter;
import com.peltavan.fenqi.ui.login.presenter.LoginBrAgentPresenter;
import com.peltavan.fenqi.ui.login.presenter.LoginPresenter;
import com.peltavan.fenqi.util.BuriedPointUtils;
import com.library.common.bean.ErrorBean;
import com.library.common.bean.UserInfoBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.KeyBordUtil;
import com.library.common.utils.RSAUtil;
import com.library.common.utils.SpUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends CommonBaseActivity<LoginPresenter> implements ForgetPwdContract.View, LoginBrAgentContract.View, LoginContract.View {

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.scrollview)
    ScrollView mScrollview;
    /**
     * The account phone from the intent, sent as the login name and handed to the forgot-password
     * screen.
     */
    private String phone;
    /**
     * Optional text from the intent that replaces the password hint when it is non-empty. The
     * intent value overwrites the empty default and may be null.
     */
    private String message = "";
    /**
     * The source app name from the intent, which decides whether the one-time unite dialog is
     * shown.
     */
    private String fromApp;
    private ForgetPwdPresenter forgetPwdPresenter;
    /**
     * The last parsed SDK report result, overwritten on each callback.
     */
    private LoginBrAgentInfo loginBrAgentInfo;
    private LoginBrAgentPresenter loginBrAgentPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        presenter.attachView(this);
        forgetPwdPresenter = new ForgetPwdPresenter();
        forgetPwdPresenter.attachView(this);
        loginBrAgentPresenter = new LoginBrAgentPresenter();
        loginBrAgentPresenter.attachView(this);
    }

    @Override
    public void initData() {
        phone = getIntent().getStringExtra("phone");
        message = getIntent().getStringExtra("message");
        fromApp = getIntent().getStringExtra("from_app");
        setupViews();
    }

    private void setupViews() {
        // Registered here and unregistered in onDestroy. EventBus throws if the same subscriber
        // registers twice, so setupViews must run only once.
        EventBus.getDefault().register(this);
        // 添加标题栏
        titleUtil.setTitle(App.getAPPName());
        // 添加注册跳转
        titleUtil.setRightText("注册/切换", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterPhoneActivity.class);
                // If a registration screen is already in the task, it is reused and every activity
                // above it, this one included, is closed. Otherwise a new one starts on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        if (!TextUtils.isEmpty(message)) {
            mEtPassword.setHint(message);
        }

        // This shows the tag extra, not phone. If the extra is missing, the text reads null.
        mTvUserName.setText("您的账号：" + getIntent().getStringExtra("tag"));
        // The listener is never removed, so the view scrolls to the bottom of the form after every
        // layout pass.
        mScrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mScrollview.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

        mEtPassword.setTag(6);
        // 绑定提交按钮是否可以点击
        Tool.bindSubmitEnable(mTvLogin, mEtPassword);

        // The dialog appears only when the stored flag is unset and fromApp is non-empty and not
        // kxfq. Storing the flag afterwards keeps later launches from showing it again.
        if (!SpUtil.getBoolean("isShowFromApp") && !TextUtils.isEmpty(fromApp) && !TextUtils.equals(fromApp, "kxfq")) {
            UniteFragmentDialog.newInstance(fromApp).show(getSupportFragmentManager(), "Unite");
            SpUtil.putBoolean("isShowFromApp", true);
        }
    }

    @OnClick({R.id.tv_login, R.id.tv_forget_pwd})
    public void onClick(View view) {
        if (Tool.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_login:
                BuriedPointUtils.getInstance().recordClick("e_login_login");
                // Only the lower bound of 6 characters is checked before encrypting. The password
                // is sent untrimmed.
                if (mEtPassword.length() < 6) {
                    ToastUtil.show("请输入6～16位密码");
                    return;
                }
                String password = mEtPassword.getText().toString();
                try {
                    password = RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), password);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show("密码处理失败，请重试");
                    return;
                }
                presenter.login(phone, password);
                break;
            case R.id.tv_forget_pwd:
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                intent.putExtra("username", phone);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // 数据埋点
        BuriedPointUtils.getInstance().recordStayPoint("p_login", startTime, destroyTime);
        // LoginFailEvent is posted whenever the screen closes while the config still reports no
        // login, for example after a back press.
        if (!App.getConfig().isLoggedIn()) {
            EventBus.getDefault().post(new LoginFailEvent());
        }
    }

    @Override
    public void onLoginSuccess(UserInfoBean userInfoBean) {
        KeyBordUtil.hideKeyboard(mEtPassword);
        // 通知UI界面
        EventBus.getDefault().post(new LoginEvent(getApplicationContext(), userInfoBean));
        EventBus.getDefault().post(new BlackCardRefreshEvent());
        // Builds the SDK login record: the fixed BR agent key as client id, the uid as user id,
        // and the username in both name fields.
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setCid(KeyConfig.BR_AGENT_KEY);
        loginInfo.setUserId(String.valueOf(userInfoBean.getUid())); // 用户ID
        loginInfo.setUserName(userInfoBean.getUsername()); // 手机号
        loginInfo.setUserNickname(userInfoBean.getUsername()); // 手机号
        BrAgent.report(context, loginInfo, new CallBack() {
            @Override
            public void onResult(JSONObject json) {
                // Null results, and parsed results whose code is not the string true, are ignored.
                // Otherwise each returned event is uploaded as its own request.
                if (null != json) {
                    loginBrAgentInfo = ConvertUtil.toObject(json.toString(), LoginBrAgentInfo.class);

                    if (null != loginBrAgentInfo && "true".equals(loginBrAgentInfo.getCode())) {
                        if (!loginBrAgentInfo.getResponse().isEmpty()) {
                            for (LoginBrAgentInfo.ResponseBean responseBean : loginBrAgentInfo.getResponse()) {
                                // A fresh map is built for each event, so the uploads do not share
                                // parameters.
                                HashMap<String, String> params = new HashMap<>();
                                params.put("event", responseBean.getEvent());
                                params.put("af_swift_number", responseBean.getAf_swift_number());

                                loginBrAgentPresenter.uploadBrAgentEvent(params);
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * 登录事件，关闭当前页面
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // onLoginSuccess posts LoginEvent itself, so a successful login closes this screen through
        // this handler.
        finish();
    }


    @Override
    public void finish() {
        super.finish();
        // Zero animation resources make the screen close with no transition.
        overridePendingTransition(0, 0);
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
    public void showErrorMsg(ErrorBean errorBean) {
        ToastUtil.show(errorBean.getMessage());
    }

    /**
     * Any captcha result, whatever its code, just opens the forgot-password screen for this phone.
     */
    @Override
    public void onCaptchaResult(RegisterCodeBean registerCodeBean) {
        Intent intent = new Intent(this, ForgetPwdActivity.class);
        intent.putExtra("username", phone);
        startActivity(intent);
    }

    @Override
    public void onBrAgentEventUploaded() {
    }

}
