/*
 * Shows a loan confirmation screen built from a ConfirmLoanBean passed in the intent, and prices
 * its service fee from the base fee, the chosen speed button and the chosen coupon. initData reads
 * the bean, fills the views through showLoanInfo and asks the coupon presenter for coupons.
 * showCouponSelector then picks the largest coupon saving through couponSelectorListener. A coupon
 * of type 5 makes lendPresenter fetch a new bean, which comes back through showConfirmLoan and
 * rebuilds the whole screen. The next button checks the speed type, the pay password state and
 * permissions before opening BankInputPwdActivity, whose outcome comes back as EventBus
 * RefreshUIEvents.
 */
package com.peltavan.fenqi.ui.lend.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.dialog.AlertFragmentDialog;
import com.peltavan.fenqi.dialog.CostDetailsDialog;
import com.peltavan.fenqi.dialog.CouponSelectorDialog;
import com.peltavan.fenqi.dialog.PickerViewFragmentDialog;
import com.peltavan.fenqi.events.LoanEvent;
import com.peltavan.fenqi.events.PayLeanResultEvent;
import com.peltavan.fenqi.events.RefreshUIEvent;
import com.peltavan.fenqi.ui.lend.bean.ConfirmLoanBean;
import com.peltavan.fenqi.ui.lend.bean.CouponSelectorBean;
import com.peltavan.fenqi.ui.lend.bean.HomeIndexResponseBean;
import com.peltavan.fenqi.ui.lend.contract.CouponSelectorContract;
import com.peltavan.fenqi.ui.lend.contract.LendContract;
import com.peltavan.fenqi.ui.lend.presenter.CouponSelectorPresenter;
import com.peltavan.fenqi.ui.lend.presenter.LendPresenter;
import com.peltavan.fenqi.ui.my.activity.ForgetPayPwdActivity;
import com.peltavan.fenqi.ui.my.activity.SetPayPwdActivity;
import com.library.common.base.PermissionsListener;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.FormatUtil;
import com.library.common.utils.SpUtil;
import com.library.common.utils.TextViewUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for two presenters: the inherited presenter supplies coupons, and
 * lendPresenter, created in initView, re-fetches the loan terms for a type 5 coupon.
 */
public class LendConfirmLoanActivity extends CommonBaseActivity<CouponSelectorPresenter> implements CouponSelectorContract.View, LendContract.View {
    @BindView(R.id.rl_installment_details)
    LinearLayout mRlInstallmentDetails;
    @BindView(R.id.tv_installment_details)
    TextView mTvInstallmentDetails;
    @BindView(R.id.tv_loan_amount)
    TextView mTvLoanAmount;
    @BindView(R.id.tv_loan_period)
    TextView mTvLoanPeriod;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.tv_real_amount)
    TextView mTvRealAmount;
    @BindView(R.id.tv_service_amount)
    TextView mTvServiceAmount;
    @BindView(R.id.tv_interest)
    TextView mTvInterest;
    @BindView(R.id.tv_bank_card)
    TextView mTvBankCard;
    @BindView(R.id.tv_loan_agreement)
    TextView mTvLoanAgreement;
    @BindView(R.id.ck_agreement)
    CheckBox mCkAgreement;
    @BindView(R.id.btn_next)
    TextView mBtnNext;
    @BindView(R.id.rg_way)
    RadioGroup rgWay;
    @BindView(R.id.tv_way_hint)
    TextView tvWayHint;
    @BindView(R.id.tv_way_explain)
    TextView tvWayExplain;
    @BindView(R.id.tv_service_charge_explain)
    TextView tvServiceChargeExplain;
    @BindView(R.id.tv_lend_type)
    TextView mLendType;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.ll_coupon)
    LinearLayout mLlCoupon;
    @BindView(R.id.ll_interest)
    LinearLayout mLlInterest;
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.rl_check_way)
    RelativeLayout mRlCheckWay;
    @BindView(R.id.tv_lending_way)
    TextView tvLendingWay;

    /**
     * The checked speed button. It is kept across rebuilds so that buildWayButtons can check the
     * matching new button again.
     */
    private RadioButton selectedWayButton;
    /**
     * Speed type of the checked button. It is null or empty until one is checked, and both the
     * next button and the fee explanation refuse to go on without it.
     */
    private String selectedSpeedType;

    /**
     * Applies a coupon choice, or null for none, to the coupon label and the shown service fee. It
     * is called by the coupon dialog, by showCouponSelector for the default pick, and by
     * showErrorMsg.
     */
    private CouponSelectorDialog.CouponSelectorListener couponSelectorListener = new CouponSelectorDialog.CouponSelectorListener() {
        @Override
        public void onCouponSelected(CouponSelectorBean.ListBean coupon) {
            mTvCoupon.setGravity(Gravity.RIGHT);
            Drawable enterIcon = ContextCompat.getDrawable(context, R.mipmap.icon_enter);
            enterIcon.setBounds(0, 0, enterIcon.getIntrinsicWidth(), enterIcon.getIntrinsicHeight());
            mTvCoupon.setCompoundDrawables(null, null, enterIcon, null);

            if (coupon == null) {
                // Leaving a type 5 coupon undoes its effect by showing the terms from the intent
                // again.
                if (selectedCoupon != null && selectedCoupon.getCouponType() == 5)
                {
                    showConfirmLoan(originalLoanBean);
                }
                mTvCoupon.setText("未选择优惠券");
                mTvCoupon.setTextColor(Color.parseColor("#999999"));

                couponDiscount = 0;
            } else {
                // A type 5 coupon takes nothing off the fee. Choosing one that differs from the
                // current coupon asks for new loan terms with the coupon id, and the answer
                // arrives through showConfirmLoan. The loading shown here is hidden in
                // stopLoading.
                if (coupon.getCouponType() == 5) {
                    couponDiscount = 0;
                    if (selectedCoupon == null || selectedCoupon.getId() != coupon.getId()) {
                        mTvCoupon.setText("额度 +" + FormatUtil.formatMoney(coupon.getDiscount()) + "元");
                        App.loadingDefault(commonActivity);
                        lendPresenter.getConfirmLoan(originalLoanBean.getMoney(), originalLoanBean.getPeriod(), originalLoanBean.getIs_fenqi(), "" + coupon.getId());
                    }
                } else {
                    if (selectedCoupon != null && selectedCoupon.getCouponType() == 5)
                    {
                        showConfirmLoan(originalLoanBean);
                    }
                    if (coupon.getCouponType() == 2) {
                        // For type 2 the discount is the percentage of the fee still paid, so the
                        // saving is the rest. With a fee of 100 and a discount of 80,
                        // couponDiscount = 100 - 80 = 20.
                        couponDiscount = totalServiceFee - (totalServiceFee * coupon.getDiscount()) / 100;
                    } else {
                        couponDiscount = coupon.getDiscount();
                    }
                    mTvCoupon.setText("服务费 -" + FormatUtil.formatMoney(couponDiscount) + "元");
                }
                mTvCoupon.setTextColor(Color.parseColor("#f46f25"));
            }

            // Caps the saving at the fee, so a fixed coupon of 30 on a fee of 20 saves 20 and the
            // shown fee is 0.
            if (totalServiceFee < couponDiscount) {
                couponDiscount = totalServiceFee;
            }

            float serviceFee = totalServiceFee - couponDiscount;
            // Compares the formatted amount, so a remainder that formats to zero or below is shown
            // as plain "0".
            if (Double.valueOf(FormatUtil.formatMoney(serviceFee) + "") <= 0) {
                mTvServiceAmount.setText("0");
            } else {
                mTvServiceAmount.setText(FormatUtil.formatMoney(serviceFee));
            }

            // Stored last, so the type 5 checks above still see the previous coupon.
            selectedCoupon = coupon;
        }

        @Override
        public void onCouponsLoaded(CouponSelectorBean data) {
            // Caches the list so that the coupon row can later open the dialog from this bean
            // without loading it again.
            couponData = data;
            // 判断优惠券是否存在
            String title = data.getDesc();
            int length = data.getList() == null ? 0 : data.getList().size();
            mTvCoupon.setText(title == null ? "无可用优惠券" : title);
            mTvCoupon.setTextColor(Color.parseColor("#999999"));
            // With no coupons the row is disabled and loses its arrow, so it cannot be tapped.
            if (length == 0) {
                mLlCoupon.setEnabled(false);
                mTvCoupon.setCompoundDrawables(null, null, null, null);
            } else {
                mLlCoupon.setEnabled(true);
                Drawable enterIcon = ContextCompat.getDrawable(context, R.mipmap.icon_enter);
                enterIcon.setBounds(0, 0, enterIcon.getIntrinsicWidth(), enterIcon.getIntrinsicHeight());
                mTvCoupon.setCompoundDrawables(null, null, enterIcon, null);
                mTvCoupon.setGravity(Gravity.RIGHT);
            }
        }
    };

    /**
     * Id and picker position of the chosen borrowing use. They are set from the first entry in
     * showBorrowUsage and changed by the picker.
     */
    private int usageId;
    private int usageIndex;
    /**
     * Borrowing uses of the current bean, in the order the picker lists them.
     */
    private List<ConfirmLoanBean.BorrowUsageBean> borrowUsages = new ArrayList<>();

    /**
     * Last coupon list received. While it is null the coupon dialog is built from the request map
     * instead.
     */
    private CouponSelectorBean couponData;
    private CouponSelectorBean.ListBean selectedCoupon;

    /**
     * Base fee plus the speed fee of the checked button. showLoanInfo resets it to the base fee
     * only.
     */
    private float totalServiceFee;
    /**
     * Amount taken off totalServiceFee, never more than totalServiceFee. It is 0 for type 5
     * coupons and for no coupon.
     */
    private float couponDiscount;
    /**
     * Bean being shown now. A type 5 coupon can replace it with the server's recalculated terms.
     */
    ConfirmLoanBean loanBean;
    /**
     * Bean from the intent. It is the base for recalculation requests and is restored when a type
     * 5 coupon is dropped.
     */
    private ConfirmLoanBean originalLoanBean;
    private LendPresenter lendPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lend_confirm_loan;
    }

    @Override
    public void onStatusButtonHandled() {
    }

    @Override
    public void initView() {
        // Both presenters must be attached before initData sends the first requests.
        presenter.attachView(this);
        lendPresenter = new LendPresenter();
        lendPresenter.attachView(this);
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy. It must happen before the password screen can
        // post results.
        EventBus.getDefault().register(LendConfirmLoanActivity.this);
        // A missing "BEAN" extra leaves loanBean null, and showLoanInfo then closes the screen.
        originalLoanBean = getIntent().getParcelableExtra("BEAN");
        this.loanBean = originalLoanBean;
        showLoanInfo();
        requestCouponList();
    }

    /**
     * Fills every loan view from loanBean. It runs once at start and again after each
     * showConfirmLoan, so it resets totalServiceFee and the shown fee to the base fee before the
     * speed buttons are rebuilt.
     */
    private void showLoanInfo() {
        //空状态提示
        if (loanBean == null) {
            finish();
            ToastUtil.show("加载失败,请重试");
            return;
        }

        titleUtil.setTitle("借款");

        mTvLoanAmount.setText(loanBean.getMoney());
        mTvLoanPeriod.setText(loanBean.getPeriod());
        mTvRealAmount.setText(loanBean.getTrue_money());
        mTvServiceAmount.setText(loanBean.getBaseMoney());
        totalServiceFee = Float.parseFloat(loanBean.getBaseMoney());
        // Shows the bank name followed by the last four characters of the card number.
        mTvBankCard.setText(loanBean.getBank_name() + "(尾号" + loanBean.getCard_no().substring(loanBean.getCard_no().length() - 4, loanBean.getCard_no().length()) + ")");
        if (!Tool.isEmpty(loanBean.getAgreement_msg())) {
            mTvLoanAgreement.setText( "我已阅读并同意" + Html.fromHtml(loanBean.getAgreement_msg()));
        }
        // Colours the agreement text from its first "借" to its end in the theme colour.
        TextViewUtil.setPartTextColor(mTvLoanAgreement, mTvLoanAgreement.getText().toString().indexOf("借"), mTvLoanAgreement.length(), ContextCompat.getColor(context, R.color.theme_color));

        // Rebuilding the buttons may check the earlier speed choice again, which adds its speed
        // fee back on top of the base fee set just above.
        buildWayButtons(loanBean.getBtns());

        tvWayHint.setText(loanBean.getJjfDesc());

        showBorrowUsage(loanBean);

        //借款类型：2 为分期
        if (!TextUtils.isEmpty(loanBean.getIs_fenqi()) && "2".equals(loanBean.getIs_fenqi())) {
            mRlInstallmentDetails.setVisibility(View.VISIBLE);
            mTvInstallmentDetails.setText(loanBean.getInstallment_details().getTip1());
            mTvTips.setText(loanBean.getInstallment_details().getTip2());
            mRlInstallmentDetails.setEnabled(true);
            mLlInterest.setVisibility(View.GONE);
        } else {
            mRlInstallmentDetails.setVisibility(View.GONE);
            mRlInstallmentDetails.setEnabled(false);

            mTvTips.setText(loanBean.getTips());

            mLlInterest.setVisibility(View.VISIBLE);
            mTvInterest.setText(loanBean.getJklx());
        }
        Tool.bindSubmitEnable(mBtnNext, mCkAgreement);
    }

    /**
     * 展示借款用途，默认显示第一项
     * @param confirmLoanBean
     */
    private void showBorrowUsage(ConfirmLoanBean confirmLoanBean) {
        borrowUsages = confirmLoanBean.getBorrow_usage();
        // Only the first entry is used. An empty list leaves the label, usageIndex and usageId as
        // they were.
        for (ConfirmLoanBean.BorrowUsageBean usageBean : borrowUsages) {
            mLendType.setText(usageBean.getUsage_name());
            usageIndex = borrowUsages.indexOf(usageBean);
            usageId = usageBean.getUsage_id();
            break;
        }
    }

    /**
     * Sends the same three loan fields that the coupon dialog uses when it has no cached list. The
     * label says loading until showCouponSelector or showErrorMsg replaces it.
     */
    private void requestCouponList() {
        mTvCoupon.setText("正在获取优惠券...");
        mTvCoupon.setTextColor(Color.parseColor("#999999"));
        Map<String, String> map = new HashMap<>();
        map.put("is_fenqi", loanBean.getIs_fenqi());
        map.put("money", loanBean.getMoney());
        map.put("period", loanBean.getPeriod());
        presenter.loadCoupons("1", map);
    }

    /**
     * Adds one equal-width radio button per speed option, tagged with its speed type. A null or
     * empty list leaves the old buttons and listener as they were.
     */
    private void buildWayButtons(final List<ConfirmLoanBean.BtnsBean> btns) {
        if (btns == null || btns.isEmpty()) {
            return;
        }

        // Needed because showLoanInfo runs again after each showConfirmLoan, and new buttons would
        // otherwise pile up next to the old ones.
        if (rgWay.getChildCount() > 0) {
            rgWay.removeAllViews();
        }

        int padding = ConvertUtil.dp2px(context, 15);

        for (int i = 0; i < btns.size(); i++) {
            RadioButton btn = new RadioButton(context);
            // Width 0 with weight 1 splits the row evenly, and every button after the first gets a
            // 15dp gap.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, ConvertUtil.dp2px(context, 36), 1f);
            if (i > 0) params.leftMargin = padding;
            btn.setLayoutParams(params);

            btn.setText(btns.get(i).getBtnTxt());
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            btn.setTextColor(getResources().getColorStateList(R.color.lend_confirm_rbtn));
            btn.setGravity(Gravity.CENTER);
            btn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            btn.setBackgroundResource(R.drawable.selector_way_rbtn);
            btn.setTag(btns.get(i).getSpeedType());
            // The buttons get no id here. RadioGroup gives each added RadioButton a generated id,
            // and the listener and check() rely on that id.
            rgWay.addView(btn);

            //借款放款方式按钮复用显示
            if (selectedWayButton != null && btn.getTag().equals(selectedWayButton.getTag())) {
                selectedWayButton = btn;
            }
        }

        // Finds the checked child by id and uses its index into btns, which works because children
        // are added in btns order. It then sets the hint and speed type and reprices the fee with
        // the current coupon.
        rgWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i).getId() == checkedId) {
                        selectedWayButton = (RadioButton) group.getChildAt(i);

                        tvWayHint.setText(btns.get(i).getBtnTip());
                        selectedSpeedType = btns.get(i).getSpeedType();
                        // 重新计算服务费
                        float serviceFee = Float.parseFloat(loanBean.getBaseMoney());
                        // For example, a base fee of 50 and a speed fee of 10 give a
                        // totalServiceFee of 60, and a type 2 coupon with discount 80 then saves
                        // 60 - 48 = 12.
                        totalServiceFee = serviceFee + Float.parseFloat(btns.get(i).getSpeedMoney());
                        // Only the type 2 label is rewritten, because its saving depends on the
                        // fee. Fixed savings keep their label.
                        if (selectedCoupon != null) {
                            if (selectedCoupon.getCouponType() == 5) {
                                couponDiscount = 0;
                            } else if (selectedCoupon.getCouponType() == 2) {
                                couponDiscount = totalServiceFee - (totalServiceFee * selectedCoupon.getDiscount()) / 100;
                                mTvCoupon.setText("服务费 -" + FormatUtil.formatMoney(couponDiscount) + "元");
                                mTvCoupon.setTextColor(Color.parseColor("#f46f25"));
                            } else {
                                couponDiscount = selectedCoupon.getDiscount();
                            }
                        }
                        if (totalServiceFee < couponDiscount) {
                            couponDiscount = totalServiceFee;
                        }
                        float remainingFee = totalServiceFee - couponDiscount;
                        if (Double.valueOf(FormatUtil.formatMoney(remainingFee) + "") <= 0) {
                            mTvServiceAmount.setText("0");
                        } else {
                            mTvServiceAmount.setText(FormatUtil.formatMoney(remainingFee));
                        }
                    }
                }
            }
        });

        // Only a button matched above is still attached. Checking it fires the listener and
        // restores the fee and hint. Without one, no speed type is chosen any more.
        if (selectedWayButton != null && selectedWayButton.getParent() != null) {
            rgWay.check(selectedWayButton.getId());
        } else {
            selectedSpeedType = null;
        }
    }

    /**
     * Posts a LoanEvent first and then opens the password screen with the bean, the usage id, the
     * speed type, and the coupon id as a string, or "" for no coupon.
     */
    private void goBankInputPwd() {
        EventBus.getDefault().post(new LoanEvent(LendConfirmLoanActivity.this));
        Intent intent = new Intent(LendConfirmLoanActivity.this, BankInputPwdActivity.class);
        intent.putExtra(BankInputPwdActivity.OPERATE_KEY, BankInputPwdActivity.TYPE_LEND);
        intent.putExtra(BankInputPwdActivity.TYPE_BEAN, loanBean);
        intent.putExtra("usage_id", usageId);
        intent.putExtra("speedType", selectedSpeedType);
        intent.putExtra("couponId", selectedCoupon == null ? "" : (selectedCoupon.getId() + ""));
        startActivity(intent);
    }

    /**
     * Handles results sent back by other screens. The event types 3 and 12 are cast to
     * PayLeanResultEvent, so they must be posted as that subclass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshUIEvent event) {
        if (4 == event.getType()) {
            // Marks the pay password as set, so the next tap on the next button goes on to the
            // permission request and does not open SetPayPwdActivity.
            loanBean.setReal_pay_pwd_status("1");

        } else if (2 == event.getType()) {
            // Clears the "showCountDown" preference before closing the screen.
            SpUtil.putString("showCountDown", "");
            finish();
        } else if (3 == event.getType()) {
            String errMsg = ((PayLeanResultEvent) event).getErrMessage();
            // A wrong-password message gets a choice between resetting the password and trying
            // again. Any other message gets a plain dialog with one button.
            if ("支付密码错误".equals(errMsg)) {
                new AlertFragmentDialog.Builder(commonActivity)
                        .setContent(((PayLeanResultEvent) event).getErrMessage())
                        .setLeftBtnText("忘记密码")
                        .setLeftClickCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                            @Override
                            public void onLeftClick() {
                                Intent intent = new Intent(LendConfirmLoanActivity.this, ForgetPayPwdActivity.class);
                                startActivity(intent);
                            }
                        })
                        .setRightBtnText("重新输入")
                        .setRightClickCallBack(new AlertFragmentDialog.RightClickCallBack() {
                            @Override
                            public void onRightClick() {
                                // Opens the password screen with the same extras as
                                // goBankInputPwd, but without posting a LoanEvent first.
                                Intent intent = new Intent(LendConfirmLoanActivity.this, BankInputPwdActivity.class);
                                intent.putExtra(BankInputPwdActivity.OPERATE_KEY, BankInputPwdActivity.TYPE_LEND);
                                intent.putExtra(BankInputPwdActivity.TYPE_BEAN, loanBean);
                                intent.putExtra("usage_id", usageId);
                                intent.putExtra("speedType", selectedSpeedType);
                                intent.putExtra("couponId", selectedCoupon == null ? "" : (selectedCoupon.getId() + ""));
                                startActivity(intent);
                            }
                        })
                        .setCancelable(true)
                        .show();
            } else {
                new AlertFragmentDialog.Builder(commonActivity)
                        .setContent(((PayLeanResultEvent) event).getErrMessage())
                        .setRightBtnText("确定")
                        .show();
            }
        } else if (12 == event.getType()) {
            String errMsg = ((PayLeanResultEvent) event).getErrMessage();
            if ("支付密码错误".equals(errMsg)) {
                new AlertFragmentDialog.Builder(commonActivity)
                        .setContent(((PayLeanResultEvent) event).getErrMessage())
                        .setLeftBtnText("忘记密码")
                        .setLeftClickCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                            @Override
                            public void onLeftClick() {
                                Intent intent = new Intent(LendConfirmLoanActivity.this, ForgetPayPwdActivity.class);
                                startActivity(intent);
                            }
                        })
                        .setRightBtnText("重新输入")
                        .setRightClickCallBack(new AlertFragmentDialog.RightClickCallBack() {
                            @Override
                            public void onRightClick() {
                                Intent intent = new Intent(LendConfirmLoanActivity.this, BankInputPwdActivity.class);
                                intent.putExtra(BankInputPwdActivity.OPERATE_KEY, BankInputPwdActivity.TYPE_LEND);
                                intent.putExtra(BankInputPwdActivity.TYPE_BEAN, loanBean);
                                intent.putExtra("usage_id", usageId);
                                intent.putExtra("speedType", selectedSpeedType);
                                intent.putExtra("couponId", selectedCoupon == null ? "" : (selectedCoupon.getId() + ""));
                                startActivity(intent);
                            }
                        })
                        .setCancelable(true)
                        .show();
            } else {
                new AlertFragmentDialog.Builder(commonActivity)
                        .setContent(((PayLeanResultEvent) event).getErrMessage())
                        .setRightBtnText("确定")
                        .show();
            }
        }
    }

    @OnClick({R.id.rl_agreement, R.id.rl_lend_type, R.id.rl_installment_details, R.id.tv_way_explain, R.id.tv_service_charge_explain, R.id.ll_coupon, R.id.btn_next})
    public void onClick(View view) {
        // Taps that come too quickly after the last one are dropped for every handled view.
        if (Tool.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_agreement:
                openActivity(LoanAgreementActivity.class);
                break;
            case R.id.rl_lend_type:
                ArrayList<String> resources = new ArrayList<>();
                for (int i = 0; i < borrowUsages.size(); i++) {
                    resources.add(borrowUsages.get(i).getUsage_name());
                }
                // The picker opens on the current usageIndex. A pick updates the id, the index and
                // the label together.
                PickerViewFragmentDialog.newInstance(usageIndex, resources).setValueSelectListener(new PickerViewFragmentDialog.OnValueSelectListener() {
                    @Override
                    public void onValueSelected(String value, int selectIndex) {
                        usageId = borrowUsages.get(selectIndex).getUsage_id();
                        usageIndex = selectIndex;
                        mLendType.setText(value);
                    }
                }).show(getSupportFragmentManager(), PickerViewFragmentDialog.TAG);
                break;
            case R.id.rl_installment_details:
                Intent intent = new Intent(commonActivity, InstallmentDetailsActivity.class);
                intent.putExtra("period", loanBean.getPeriod());
                intent.putExtra("money", loanBean.getMoney());
                startActivity(intent);
                break;
            case R.id.tv_way_explain:
                new AlertFragmentDialog.Builder(this)
                        .setTitle("加急费说明")
                        .setContent(loanBean.getJjfSm())
                        .setLeftBtnText("我知道了")
                        .setCancelable(true)
                        .show();
                break;
            case R.id.tv_service_charge_explain:
                // The breakdown needs a speed type. Without one the speed fee description is shown
                // as a toast.
                if (TextUtils.isEmpty(selectedSpeedType)) {
                    ToastUtil.show(loanBean.getJjfDesc());
                } else {
                    // Passes the saving with two decimals, for example 12.5 becomes "12.50", or ""
                    // when there is no saving.
                    CostDetailsDialog.newInstance(loanBean.getMoney(), loanBean.getPeriod(),
                            selectedSpeedType, loanBean.getIs_fenqi(),
                            couponDiscount <= 0 ? "" : new DecimalFormat("0.00").format(couponDiscount))
                            .show(getSupportFragmentManager(), "CostDetails");
                }
                break;
            case R.id.ll_coupon:
                // Without a cached list the dialog gets the request fields. With a cached list it
                // gets the bean. Both pass the current coupon id, or "" for none.
                if (couponData == null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("is_fenqi", loanBean.getIs_fenqi());
                    map.put("money", loanBean.getMoney());
                    map.put("period", loanBean.getPeriod());
                    CouponSelectorDialog.newInstanceFromMap("1"
                            , selectedCoupon == null ? "" : (selectedCoupon.getId() + "")
                            , map
                            , couponSelectorListener).show(getSupportFragmentManager(), "CouponSelectorDialog");
                } else {
                    CouponSelectorDialog.newInstanceFromBean("" + (selectedCoupon == null ? "" : selectedCoupon.getId())
                            , couponData
                            , couponSelectorListener).show(getSupportFragmentManager(), "CouponSelectorDialog");
                }
                break;
            case R.id.btn_next:
                // A speed type must be chosen before the checks that follow.
                if (TextUtils.isEmpty(selectedSpeedType)) {
                    ToastUtil.show(loanBean.getJjfDesc());
                    return;
                }

                if (TextUtils.isEmpty(usageId + "")) {
                    ToastUtil.show("请选择借款用途");
                    return;
                }

                // Any status other than "1" sends the user to set a pay password. Event type 4
                // later sets the status to "1".
                if (!"1".equals(loanBean.getReal_pay_pwd_status())) {
                    //去设置支付密码
                    startActivity(new Intent(this, SetPayPwdActivity.class));

                } else {
                    //添加动态权限申请
                    requestPermissions(new String[]{Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS}, new PermissionsListener() {
                        @Override
                        public void onPermissionsGranted() {
                            goBankInputPwd();
                        }

                        @Override
                        public void onPermissionsDenied(List<String> deniedList, boolean isShowNotReminder) {
                            // Refusing contacts stops the flow with a dialog. Refusing only SMS
                            // still goes on to the password screen.
                            if (deniedList.contains(Manifest.permission.READ_CONTACTS)) {
                                showPermissionDialog("联系人权限已被禁止", false);
                            } else
                                goBankInputPwd();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {
        // Hides the loading that was shown before the type 5 recalculation request.
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        // Clears the coupon first, which also restores the intent's terms if a type 5 coupon was
        // in use. The error text then replaces the label, and the row stays enabled so the dialog
        // can still be opened.
        couponSelectorListener.onCouponSelected(null);
        mTvCoupon.setText(errorBean.getMessage());
        mTvCoupon.setTextColor(Color.parseColor("#999999"));
        mLlCoupon.setEnabled(true);
    }

    @Override
    public void showCouponSelector(CouponSelectorBean data) {
        if (data != null) {
            couponData = data;
            int length = data.getList() == null ? 0 : data.getList().size();
            String title = data.getDesc();
            mTvCoupon.setText(title == null ? "无可用优惠券" : title);
            mTvCoupon.setTextColor(Color.parseColor("#999999"));
            if (length == 0) {
                mLlCoupon.setEnabled(false);
                mTvCoupon.setCompoundDrawables(null, null, null, null);
            } else {
                mLlCoupon.setEnabled(true);
                Drawable enterIcon = ContextCompat.getDrawable(context, R.mipmap.icon_enter);
                enterIcon.setBounds(0, 0, enterIcon.getIntrinsicWidth(), enterIcon.getIntrinsicHeight());
                mTvCoupon.setCompoundDrawables(null, null, enterIcon, null);
                mTvCoupon.setGravity(Gravity.RIGHT);

                //默认选择服务费最大的优惠券
                float discount = 0;
                int index = 0;
                for (int i = 0; i < data.getList().size(); i++) {
                    CouponSelectorBean.ListBean item = data.getList().get(i);
                    float itemDiscount;
                    if (item.getCouponType() == 2) {
                        // Uses the same saving formula as the selection listener, so the default
                        // pick matches what selecting the coupon will show.
                        itemDiscount = totalServiceFee - (totalServiceFee * item.getDiscount()) / 100;
                    } else if (item.getCouponType() == 5) {
                        itemDiscount = 0;
                    } else {
                        itemDiscount = item.getDiscount();
                    }
                    if (discount < itemDiscount) {
                        discount = itemDiscount;
                        index = i;
                    }
                }
                if (discount == 0) {
                    couponSelectorListener.onCouponSelected(null);
                } else {
                    couponSelectorListener.onCouponSelected(data.getList().get(index));
                }
            }
        } else {
            mTvCoupon.setText("无可用优惠券");
            mTvCoupon.setTextColor(Color.parseColor("#999999"));
            mLlCoupon.setEnabled(false);
            mTvCoupon.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void showHomeIndex(HomeIndexResponseBean data) {
        //空实现
    }

    @Override
    public void showConfirmLoan(ConfirmLoanBean data) {
        loanBean = data;
        showLoanInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initData, so that events posted after the screen closes do
        // not reach it.
        EventBus.getDefault().unregister(this);
    }
}
