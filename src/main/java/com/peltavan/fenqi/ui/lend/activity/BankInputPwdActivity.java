/*
 * Password-entry screen for two flows, chosen by the OPERATE extra: a loan application (LEND) and
 * a withdrawal (WITHRAWALS). initView attaches the presenter for that flow. initData then calls
 * initPayView, which reads the flow's intent extras, shows the amount and opens the custom number
 * keyboard; for loans it also counts stored tracking points and collects tokens from the BrAgent
 * and FMAgent SDKs. When PaymentCodeEditText reports a complete code, the code is RSA-encrypted
 * with the configured public key and sent to applyLoan or submitWithdrawal. A successful loan
 * leads to a calendar-reminder dialog, a successful withdrawal opens WithdrawalsSuccessActivity,
 * and failures post PayLeanResultEvent and close the screen.
 */
package com.peltavan.fenqi.ui.lend.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tongdun.android.shell.FMAgent;

import com.fennono.mobile.BrAgent;
import com.fennono.mobile.bean.LendInfo;
import com.fennono.mobile.utils.CallBack;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.KeyBoardBaseActivity;
import com.peltavan.fenqi.config.KeyConfig;
import com.peltavan.fenqi.dialog.AlertFragmentDialog;
import com.peltavan.fenqi.events.PayLeanResultEvent;
import com.peltavan.fenqi.events.RefreshUIEvent;
import com.peltavan.fenqi.ui.lend.bean.ApplyLoanBean;
import com.peltavan.fenqi.ui.lend.bean.ConfirmLoanBean;
import com.peltavan.fenqi.ui.lend.bean.LendBrAgentBean;
import com.peltavan.fenqi.ui.lend.contract.ApplyLoanContract;
import com.peltavan.fenqi.ui.lend.presenter.ApplyLoanPresenter;
import com.peltavan.fenqi.ui.my.activity.WithdrawalsSuccessActivity;
import com.peltavan.fenqi.ui.my.bean.WithdrawalSuccessBean;
import com.peltavan.fenqi.ui.my.contract.WithdrawalContract;
import com.peltavan.fenqi.ui.my.presenter.WithdrawalPresenter;
import com.peltavan.fenqi.util.BuriedPointUtils;
import com.peltavan.fenqi.util.CalendarUtil;
import com.google.gson.reflect.TypeToken;
import com.library.common.base.PermissionsListener;
import com.library.common.bean.BuriedPointBean;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.FormatUtil;
import com.library.common.utils.MacUtils;
import com.library.common.utils.RSAUtil;
import com.library.common.utils.SpUtil;
import com.library.common.utils.StatusBarUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.widgets.keyboard.KeyboardNumberUtil;
import com.library.common.widgets.keyboard.PaymentCodeEditText;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The generic presenter (ApplyLoanPresenter) serves the loan flow, while withdrawals use a
 * separately created WithdrawalPresenter, so both view contracts are implemented here.
 */
public class BankInputPwdActivity extends KeyBoardBaseActivity<ApplyLoanPresenter> implements ApplyLoanContract.View,WithdrawalContract.View {
    /**
     * Callers put TYPE_LEND, TYPE_REPAY or TYPE_WITHDRAWALS under this key; initView calls equals
     * on the value, so the extra is required.
     */
    public static final String OPERATE_KEY = "OPERATE";//操作的类型key
    public static final String TYPE_LEND = "LEND";//借款
    public static final String TYPE_REPAY = "REPAY";//还款
    /**
     * Extra holding the Parcelable ConfirmLoanBean for the loan flow; it supplies the amount,
     * period and is_fenqi sent with applyLoan.
     */
    public static final String TYPE_BEAN = "BEAN";//确认借款的实体类key
    public static final String TYPE_WITHDRAWALS = "WITHRAWALS";
    public static final String TYPE_WITHDRAWALS_BEAN = "WITHRAWALS_BEAN";
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.edt_payment)
    PaymentCodeEditText mEdtPayment;
    @BindView(R.id.llCustomerKb)
    LinearLayout mLlCustomerKb;
    private String operateType = "";
    private ConfirmLoanBean confirmLoanBean;// 确认借款实体类
    private String speedType;
    private String couponId;//优惠券ID
    /**
     * Taken from FMAgent.onEvent in initData, and fetched again at submit time if it is still
     * null.
     */
    private String fmToken;
    private String usageId;
    private LendBrAgentBean brAgentBean;
    /**
     * This and afSwiftNumber are filled asynchronously by the BrAgent callback; they stay null if
     * the report has not returned or has failed, and are passed to applyLoan as they are.
     */
    private String brAgentEvent;
    private String afSwiftNumber;
    /**
     * Both counts are written by loadBuriedPoints on the main thread; if the code is completed
     * before that read finishes, 0 is sent.
     */
    private int timedPointCount = 0;//有点击时间的埋点数量
    private int untimedPointCount = 0;//无点击时间的埋点数量
    /**
     * This field, bankNo and bankName come from the intent in the withdrawal flow only.
     */
    private String withdrawMoney;
    private String bankNo;
    private WithdrawalPresenter withdrawalPresenter;
    private String bankName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_input_pwd;
    }

    @Override
    public void initView() {
        operateType = getIntent().getStringExtra(OPERATE_KEY);
        if (operateType.equals(TYPE_LEND)) {
            presenter.attachView(this);
        } else if (operateType.equals(TYPE_REPAY)) {
        } else if (operateType.equals(TYPE_WITHDRAWALS)) {
            withdrawalPresenter = new WithdrawalPresenter();
            withdrawalPresenter.attachView(this);
        }
    }

    @Override
    public void initData() {
        initPayView();
        if (operateType.equals(TYPE_LEND)) {
            loadBuriedPoints();
            //百融 sdk
            LendInfo lendInfo = new LendInfo();
            lendInfo.setCid(KeyConfig.BR_AGENT_KEY);
            BrAgent.report(context, lendInfo, new CallBack() {
                @Override
                public void onResult(JSONObject json) {
                    if (json != null) {
                        brAgentBean = ConvertUtil.toObject((json.toString()), LendBrAgentBean.class);
                        // Only the first response entry is used, and only when code is the string
                        // "true" and the response list is not empty.
                        if (brAgentBean != null && "true".equals(brAgentBean.getCode()) && !brAgentBean.getResponse().isEmpty()) {
                            // A runtime failure while reading the first entry is logged and leaves
                            // both fields as they were.
                            try {
                                brAgentEvent = brAgentBean.getResponse().get(0).getEvent();
                                afSwiftNumber = brAgentBean.getResponse().get(0).getAf_swift_number();
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            fmToken = FMAgent.onEvent(context);
        }
    }

    @Override
    public void showLoading(String loadMsg) {
        App.loadingContent(this, loadMsg);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean data) {
        new AlertFragmentDialog.Builder(this).setContent(data.getMessage()).setLeftBtnText("我知道了").setLeftClickCallBack(new AlertFragmentDialog.LeftClickCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }).show();
    }


    public void initPayView() {
        // Tints the status bar with the transparent_33 colour so it matches the overlay-style
        // screen.
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent_33));
        if (operateType.equals(TYPE_LEND)) {
            confirmLoanBean = getIntent().getParcelableExtra(TYPE_BEAN);
            mTvPayType.setText("借款金额");
            mTvMoney.setText(confirmLoanBean.getMoney());
            speedType = getIntent().getStringExtra("speedType");
            couponId = getIntent().getStringExtra("couponId");
            // A missing usage_id extra becomes "0".
            usageId = String.valueOf(getIntent().getIntExtra("usage_id", 0));
        }
        if (operateType.equals(TYPE_WITHDRAWALS)) {
            withdrawMoney = getIntent().getStringExtra("withdrawMoney");
            bankNo = getIntent().getStringExtra("bankNo");
            bankName = getIntent().getStringExtra("bankName");
            // withdrawMoney must parse as a double; for example "100" becomes 100.0 before
            // FormatUtil formats it for display.
            mTvMoney.setText(FormatUtil.formatMoney(Double.valueOf(withdrawMoney)));
            mTvPayType.setText("提现金额");
        }
        // Touches are always consumed so the system keyboard never opens. While the custom
        // keyboard is showing, it is not shown again.
        mEdtPayment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isKeyboardShowing()) return true;
                showKeyboard(mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, mEdtPayment);
                return true;
            }
        });
        //自定义键盘回调
        mEdtPayment.setPaymentCodeResultListener(new PaymentCodeEditText.PaymentCodeResult() {
            @Override
            public void onCodeComplete(String data) {
                // The click point is recorded for every completed code, before the flow branch.
                BuriedPointUtils.getInstance().recordClick("e_enterPw_input");
                // 密码输入完成
                if (operateType.equals(TYPE_LEND)) {
                    //借款
                    if (fmToken == null) {
                        fmToken = FMAgent.onEvent(context);
                    }
                    //转密文
                    String encryptedPwd = "";
                    try {
                        // The raw code reaches the presenter only as RSA ciphertext under the
                        // configured public key; if encryption throws, the user is asked to retry
                        // and nothing is submitted.
                        encryptedPwd = RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show("密码处理失败，请重试");
                        return;
                    }
                    // The period and both point counts are sent as strings; speedType, couponId
                    // and the BrAgent values may be null here.
                    presenter.applyLoan(confirmLoanBean.getMoney(), String.valueOf(confirmLoanBean.getPeriod()), encryptedPwd, speedType, confirmLoanBean.getIs_fenqi(), MacUtils.getMacAddress(), fmToken, brAgentEvent, afSwiftNumber,couponId,String.valueOf(timedPointCount),String.valueOf(untimedPointCount),usageId);
                } else if (operateType.equals(TYPE_REPAY)) {
                    //还款

                } else if (operateType.equals(TYPE_WITHDRAWALS)) {
                    String encryptedPwd;
                    try {
                        // Same encryption and retry handling as the loan branch; the amount and
                        // card number come from the intent.
                        encryptedPwd = RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show("密码处理失败，请重试");
                        return;
                    }
                    withdrawalPresenter.submitWithdrawal(withdrawMoney,bankNo,encryptedPwd);
                }
            }
        });
        // The keyboard opens at once, so the user can type without touching the field first.
        showKeyboard(mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, mEdtPayment);
    }

    /**
     * 借款申请成功
     *
     * @param data
     */
    @Override
    public void applyLoanSuccess(ApplyLoanBean data) {
        try {
            // Uploads tracking points of type 1 tagged with the new order id. A missing item
            // throws a RuntimeException here, which is logged, and the dialog is still shown.
            BuriedPointUtils.getInstance().uploadByType(1, data.getItem().getOrder_id() + "");
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        showCalendarDialog();
    }

    private void showCalendarDialog() {
        AlertFragmentDialog.Builder builder = new AlertFragmentDialog.Builder(commonActivity);
        boolean calendarDenied = false;
        // The permission check result feeds into the prompt decision below, together with any
        // stored answer.
        int perSelfPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR);
        // calendarDenied is true when WRITE_CALENDAR has not been granted.
        if (perSelfPermission == PackageManager.PERMISSION_DENIED) {
            calendarDenied = true;
        }
        // The prompt appears only when no answer is stored under calendarPermissions and
        // WRITE_CALENDAR is not granted. For example, a stored "no" or an already granted
        // permission falls through to the plain success dialog.
        if (TextUtils.isEmpty(SpUtil.getString("calendarPermissions")) && calendarDenied) {
            //没有获取到过日历权限并且用户还没有选择时才弹出
            builder.setLeftBtnText("不允许").setLeftClickCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                @Override
                public void onLeftClick() {
                    //不允许
                    SpUtil.putString("calendarPermissions", "no");
                    // Every exit from the dialog posts RefreshUIEvent(2) before finish, so
                    // listening screens refresh after the loan.
                    EventBus.getDefault().post(new RefreshUIEvent(2));
                    finish();
                }
            }).setRightBtnText("允许").setContent("申请成功,开启日历还款提醒，不再忘记还钱，更快提升额度。").setRightClickCallBack(new AlertFragmentDialog.RightClickCallBack() {
                @Override
                public void onRightClick() {
                    requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR}, new PermissionsListener() {
                        @Override
                        public void onPermissionsGranted() {
                            //删掉之前的
                            CalendarUtil.deleteEventsByTitle(context, "kxfq");
                            SpUtil.putString("calendarPermissions", "yes");
                            EventBus.getDefault().post(new RefreshUIEvent(2));
                            finish();
                        }

                        @Override
                        public void onPermissionsDenied(List<String> deniedPermissions, boolean isForever) {
                            // A denial, temporary or permanent, is stored as "no", so the prompt
                            // is not offered again.
                            SpUtil.putString("calendarPermissions", "no");
                            EventBus.getDefault().post(new RefreshUIEvent(2));
                            ToastUtil.show("日历提醒已被禁止");
                            finish();
                        }
                    });
                }
            });
        }else{
            builder.setContent("申请成功").setRightBtnText("确定").setRightClickCallBack(new AlertFragmentDialog.RightClickCallBack() {
                @Override
                public void onRightClick() {
                    EventBus.getDefault().post(new RefreshUIEvent(2));
                    finish();
                }
            });
        }
        builder.show();
    }

    @Override
    public void applyLoanFailed(int code, String message) {
        // Failure is forwarded as PayLeanResultEvent type 3, with the message in both text fields;
        // the subscriber decides how to show it.
        EventBus.getDefault().post(new PayLeanResultEvent(3, code, message, "PAY_RESULT_LEND_FAILED", message));
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // withdrawalPresenter exists only in the withdrawal flow.
        if (withdrawalPresenter != null) {
            withdrawalPresenter.detachView();
        }
        // Stay time for the page is recorded from the base class's startTime and destroyTime.
        BuriedPointUtils.getInstance().recordStayPoint("p_enterPw", startTime, destroyTime);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }
    /**
     * 加载借款埋点数据并统计数量
     */
    private void loadBuriedPoints() {
        // The stored JSON is read and parsed on the io scheduler; counting runs on the main
        // thread, so the count fields are only written from the UI thread.
        Observable.create(new ObservableOnSubscribe<List<BuriedPointBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BuriedPointBean>> e) throws Exception {
                try {
                    List<BuriedPointBean> buriedPointBeanList = ConvertUtil.fromJsonByType(SpUtil.getString("loanBuriedPoint"), new TypeToken<List<BuriedPointBean>>() {
                    });
                    // A null parse result becomes an empty list, so countPoints never receives
                    // null.
                    e.onNext(buriedPointBeanList == null ? new ArrayList<BuriedPointBean>() : buriedPointBeanList);
                    e.onComplete();
                } catch (Exception e1) {
                    e.onError(e1);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<BuriedPointBean>>() {
            @Override
            public void accept(List<BuriedPointBean> buriedPointBeans) throws Exception {
                countPoints(buriedPointBeans);
            }

            public void countPoints(List<BuriedPointBean> buriedPointBeans) throws Exception {
                if (buriedPointBeans.isEmpty()) return;
                for (int i = 0; i < buriedPointBeans.size(); i++) {
                    // A point with an empty clickTime counts as untimed. For example, three stored
                    // points with one blank clickTime give timed 2 and untimed 1.
                    if (TextUtils.isEmpty(buriedPointBeans.get(i).getClickTime())) {
                        untimedPointCount++;
                    } else {
                        timedPointCount++;
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Stored points that cannot be read leave both counts at 0.
            }
        });
    }

    @Override
    public void showWithdrawalSuccess(WithdrawalSuccessBean data) {
        // The success screen gets the amount and bank name from this screen and the time from the
        // server response; this screen then closes.
        Intent intent = new Intent(commonActivity, WithdrawalsSuccessActivity.class);
        intent.putExtra("withdrawMoney", withdrawMoney);
        intent.putExtra("time", data.getTime());
        intent.putExtra("bankName", bankName);
        startActivity(intent);
        finish();
    }

    @Override
    public void onWithdrawalError(int code, String message) {
        // Posted with type 12 rather than the loan flow's 3, with the message in both text fields.
        EventBus.getDefault().post(new PayLeanResultEvent(12, code, message, "PAY_RESULT_LEND_FAILED", message));
        finish();
    }
}
