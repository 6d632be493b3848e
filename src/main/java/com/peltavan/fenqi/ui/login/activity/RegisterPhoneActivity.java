/*
 * Collects a phone number on a custom numeric keyboard, asks the presenter whether it can be
 * registered, and opens either the password-setup screen or the login screen depending on the
 * answer. Touches on the field either clear it or bring up the keyboard. A text watcher mirrors
 * the input into a second label and enables the next button. A click strips spaces, validates the
 * number and calls presenter.verificationPhone, whose reply arrives in onVerificationResult.
 * EventBus registration in initData is paired with unregistration in onDestroy, which may also
 * post a LoginFailEvent.
 */
package com.peltavan.fenqi.ui.login.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.KeyBoardBaseActivity;
import com.peltavan.fenqi.events.LoginEvent;
import com.peltavan.fenqi.events.LoginFailEvent;
import com.peltavan.fenqi.ui.login.bean.VerificationPhoneBean;
import com.peltavan.fenqi.ui.login.contract.ChooseEntranceContract;
import com.peltavan.fenqi.ui.login.presenter.ChooseEntrancePresenter;
import com.peltavan.fenqi.util.BuriedPointUtils;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.SpUtil;
import com.library.common.utils.StringUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.widgets.PhoneClearEditText;
import com.library.common.widgets.keyboard.KeyboardNumberUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterPhoneActivity extends KeyBoardBaseActivity<ChooseEntrancePresenter> implements ChooseEntranceContract.View {

    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.et_phone_number)
    PhoneClearEditText mEtPhoneNumber;
    @BindView(R.id.llCustomerKb)
    LinearLayout mLlCustomerKb;
    @BindView(R.id.scrollview)
    ScrollView mScrollview;
    @BindView(R.id.tv_phone_numberrepetition)
    TextView mTvPhoneNumber;

    /**
     * The space-free number from the last next click; onVerificationResult forwards this value, so
     * it must be set before the presenter replies.
     */
    private String phoneNumber;


    @Override
    public int getLayoutId() {
        return R.layout.activity_register_phone;
    }

    @Override
    public void initView() {
        // Attaching this activity as the presenter's view is what routes verification results,
        // errors and loading calls back into the methods below.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        titleUtil.setTitle(App.getAPPName());

        mEtPhoneNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // True only for touches between the right edge of the text area and the right
                // padding, which is where the right compound drawable sits. For example, with
                // width 600, total right padding 80 and right padding 20, only x strictly between
                // 520 and 580 clears the field.
                boolean isClearEditText = event.getX() > mEtPhoneNumber.getWidth() - mEtPhoneNumber.getTotalPaddingRight() &&
                        event.getX() < mEtPhoneNumber.getWidth() - mEtPhoneNumber.getPaddingRight();
                if (isClearEditText) {
                    mEtPhoneNumber.setText("");// 删除全部文本
                } else if (!isKeyboardShowing()) {
                    showKeyboard(mLlCustomerKb,
                            KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, mEtPhoneNumber);
                }
                // Returning true consumes every touch, so the EditText's own touch handling never
                // runs and only the custom keyboard is shown.
                return true;
            }
        });

        mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The label echoes the raw text, spaces included, and is hidden again once the
                // field is emptied.
                if (mEtPhoneNumber.getText().length() > 0) {
                    mTvPhoneNumber.setVisibility(View.VISIBLE);
                    mTvPhoneNumber.setText(mEtPhoneNumber.getText());
                } else {
                    mTvPhoneNumber.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is enabled only when the text is exactly 13 characters long, counting
                // any spaces, because spaces are stripped only at click time.
                if (mEtPhoneNumber.getText().length() == 13) {
                    mTvNext.setEnabled(true);
                } else {
                    mTvNext.setEnabled(false);
                }
            }
        });
        // Opens the numeric keyboard as soon as the screen starts, without waiting for a touch.
        showKeyboard(mLlCustomerKb,
                KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, mEtPhoneNumber);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mTvNext.requestFocus();
    }

    /**
     * Closes this screen when a LoginEvent is posted, which happens once login finishes on another
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginEvent event) {
        finish();
    }


    @OnClick(R.id.tv_next)
    public void onClick() {
        BuriedPointUtils.getInstance().recordClick("e_login_next");
        // Spaces are removed before validation, so input typed as "123 4567 8901" is checked and
        // sent as "12345678901".
        phoneNumber = mEtPhoneNumber.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.show("手机号码不能为空");
        } else if (StringUtil.isMobileNumber(phoneNumber)) {
            presenter.verificationPhone(phoneNumber);
        } else {
            ToastUtil.show("手机号码输入不正确");
        }
    }

    @Override
    public void onVerificationResult(VerificationPhoneBean verificationPhoneBean) {
        // Code 0 leads to password setup with only the phone number. Any other code goes to login
        // and also passes the phone tag, the server message and from_app along.
        if (verificationPhoneBean.getCode() == 0) {
            Intent intent = new Intent(this, RegisterPasswordActivity.class);
            intent.putExtra("phone", phoneNumber);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("tag", StringUtil.getPhoneTag(phoneNumber));
            intent.putExtra("phone", phoneNumber);
            intent.putExtra("message", verificationPhoneBean.getMessage());
            intent.putExtra("from_app", verificationPhoneBean.getFrom_app());
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void showError(String msg, int errorCode) {
        ToastUtil.show(msg);
    }

    @Override
    public void showLoading(String title) {
        App.loadingContent(this.commonActivity, title);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BuriedPointUtils.getInstance().recordStayPoint("p_login_next", startTime, destroyTime);
        // A LoginFailEvent is posted only when the user is neither logged in nor has a stored
        // username. Leaving after a successful login therefore posts nothing.
        if (!App.getConfig().isLoggedIn() && TextUtils.isEmpty(SpUtil.getString("username"))) {
            EventBus.getDefault().post(new LoginFailEvent());
        }
    }
}
