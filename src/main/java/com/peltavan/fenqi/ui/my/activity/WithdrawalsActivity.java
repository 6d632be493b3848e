/*
 * Runs the withdrawal screen. It reads the balance from the intent and asks the presenter for the
 * withdrawal details: default card, minimum and maximum, description lines and whether a pay
 * password exists. showWithdrawalDetails stores these. A tap on apply checks the amount against
 * the balance and the limits, then opens BankInputPwdActivity with the amount, card number and
 * card label. EventBus events mark the password as set (type 4) or report a password-entry result
 * (type 12). Registration in initData is paired with unregistering in onDestroy.
 */
package com.peltavan.fenqi.ui.my.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.dialog.AlertFragmentDialog;
import com.peltavan.fenqi.dialog.SelectBankDialog;
import com.peltavan.fenqi.events.PayLeanResultEvent;
import com.peltavan.fenqi.events.RefreshUIEvent;
import com.peltavan.fenqi.ui.lend.activity.BankInputPwdActivity;
import com.peltavan.fenqi.ui.my.bean.BankListBean;
import com.peltavan.fenqi.ui.my.bean.WithdrawalDetailBean;
import com.peltavan.fenqi.ui.my.contract.WithdrawalDetailsContract;
import com.peltavan.fenqi.ui.my.presenter.WithdrawalDetailsPresenter;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.FormatUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.widgets.CashierInputFilter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能: 提现
 */
public class WithdrawalsActivity extends CommonBaseActivity<WithdrawalDetailsPresenter> implements WithdrawalDetailsContract.View {

    @BindView(R.id.tv_select_bankcard)
    TextView mTvSelectBankcard;
    @BindView(R.id.tv_happy_balance)
    TextView mTvHappyBalance;
    @BindView(R.id.tv_all_withdrawal)
    TextView mTvAllWithdrawal;
    @BindView(R.id.iv_bank_card)
    ImageView mIvBankCard;
    @BindView(R.id.et_cash_available)
    EditText mEtCashAvailable;
    @BindView(R.id.ll_withdraw_description)
    LinearLayout mLlWithdrawDescription;

    /**
     * Balance as a string from the "HappyBalance" extra; parsed with Float.parseFloat by the
     * "withdraw all" and apply actions.
     */
    private String happyBalance;
    /**
     * Last four digits of the chosen card; it keeps its previous value when a card number is
     * shorter than four characters.
     */
    private String cardTail;
    /**
     * Starts as the card from the details and is replaced by a dialog selection; sent as the
     * "bankNo" extra.
     */
    private String bankCardNo;
    /**
     * Either the details' bank_detail text or the "name(tail)" label built after a dialog
     * selection; sent as "bankName".
     */
    private String bankName;
    /**
     * Both limits are 0 until details arrive; apply returns before checking them while detailBean
     * is null.
     */
    private float minWithdrawal;
    private float maxWithdrawal;
    /**
     * Kept in a field so the "re-enter" dialog button can resend the same amount.
     */
    private float withdrawAmount; //提现金额;
    /**
     * Passed to SelectBankDialog to preselect a row; it changes only through setSelectedBankIndex.
     */
    private int selectedBankIndex = 0;

    /**
     * Null until the first details response; apply uses that null to trigger a fresh load instead
     * of checking.
     */
    private WithdrawalDetailBean detailBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        titleUtil.setTitle("提现");
        // Registering here needs the matching unregister in onDestroy, or events keep reaching a
        // destroyed screen.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            happyBalance = getIntent().getExtras().getString("HappyBalance");
        }
        presenter.loadWithdrawalDetails();
        // Shows the balance string exactly as it was passed in the intent.
        mTvHappyBalance.setText("开心余额：" + happyBalance + "元");
        mEtCashAvailable.setFilters(new InputFilter[]{new CashierInputFilter()});
    }

    public int getSelectedBankIndex() {
        return selectedBankIndex;
    }

    public void setSelectedBankIndex(int selectedBankIndex) {
        this.selectedBankIndex = selectedBankIndex;
    }

    @OnClick({R.id.tv_apply_for_cash, R.id.tv_select_bankcard, R.id.tv_all_withdrawal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_bankcard:
                // Opens the card picker at the current index; the callback updates the card image,
                // number, tail and label.
                new SelectBankDialog.Builder(this).setSelectedIndex(selectedBankIndex).setSelectBankListener(new SelectBankDialog.selectBankListener() {
                    @Override
                    public void onBankSelected(List<BankListBean.BankList> bankLists, int index) {
                        Glide.with(context).load(bankLists.get(index).getBankImg()).into(mIvBankCard);
                        bankCardNo = bankLists.get(index).getCard_no();
                        // Example: card number "12345678" (length 8) gives substring(4, 8) =
                        // "5678".
                        if (bankLists.get(index).getCard_no().length() >= 4) {
                            cardTail = bankLists.get(index).getCard_no().substring(bankLists.get(index).getCard_no().length() - 4, bankLists.get(index).getCard_no().length());
                        }
                        mTvSelectBankcard.setText(bankLists.get(index).getBankName() + "(" + cardTail + ")");
                        // Reads the label back, so bankName becomes "name(tail)", for example
                        // "Bank(5678)".
                        bankName = mTvSelectBankcard.getText().toString();
                    }
                }).show();
                break;
            case R.id.tv_all_withdrawal:
                // Fills the amount field with the formatted balance.
                mEtCashAvailable.setText(FormatUtil.formatMoney(Float.parseFloat(happyBalance)));
                // Moves the cursor to the end of the filled-in text.
                mEtCashAvailable.setSelection(mEtCashAvailable.length());
                break;
            case R.id.tv_apply_for_cash:
                // Rejects an empty field and any value that parses to zero, such as "0.00".
                if (TextUtils.isEmpty(mEtCashAvailable.getText().toString()) || Float.parseFloat(mEtCashAvailable.getText().toString()) == 0) {
                    ToastUtil.show("请输入提现金额");
                } else {
                    // Without the details the limits are unknown, so the tap only starts a load.
                    if (detailBean == null) {
                        presenter.loadWithdrawalDetails();
                        return;
                    }
                    withdrawAmount = Float.valueOf(mEtCashAvailable.getText().toString());
                    // "N" means no pay password exists; a type 4 event later switches this flag to
                    // "Y".
                    if ("N".equals(detailBean.getIsSetPayPassword())) {
                        openActivity(SetPayPwdActivity.class);
                        ToastUtil.show("请先设置交易密码");
                        return;
                    }

                    // An empty balance counts as "0", so any positive amount is rejected.
                    if (withdrawAmount > Float.parseFloat(TextUtils.isEmpty(happyBalance) ? "0" : happyBalance)) {
                        ToastUtil.show("提现金额不得大于可提现余额");
                        return;
                    }

                    // Checks run in order balance, minimum, maximum; with min 10, max 5000 and
                    // balance 100, an amount of 5 gets the minimum message.
                    if (withdrawAmount < minWithdrawal) {
                        ToastUtil.show("提现金额不得小于" + FormatUtil.formatMoney(minWithdrawal) + "元");
                        return;
                    }

                    if (withdrawAmount > maxWithdrawal) {
                        ToastUtil.show("提现金额不得大于" + FormatUtil.formatMoney(maxWithdrawal) + "元");
                        return;
                    }

                    // BankInputPwdActivity reads these keys; for example, an amount of 100 is sent
                    // as the string "100.0".
                    Intent intent = new Intent(this, BankInputPwdActivity.class);
                    intent.putExtra("OPERATE", "WITHRAWALS");
                    intent.putExtra("withdrawMoney", "" + withdrawAmount);
                    intent.putExtra("bankNo", bankCardNo);
                    intent.putExtra("bankName", bankName);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void showLoading(String title) {
        // Uses the app-wide loading indicator with the given title; stopLoading hides it.
        App.loadingContent(this, title);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean msg) {
        ToastUtil.show(msg.getMessage());
    }


    @Override
    public void showWithdrawalDetails(WithdrawalDetailBean detailBean) {
        // Storing the bean lets later apply taps run the full validation.
        this.detailBean = detailBean;

        // The details' card becomes the default target until the user picks another in the dialog.
        bankCardNo = detailBean.getBankCardId();
        minWithdrawal = detailBean.getWithdrawalMin();
        maxWithdrawal = detailBean.getWithdrawalMax();
        bankName = detailBean.getBank_detail();
        // Clears old description lines so a repeated load does not duplicate them.
        mLlWithdrawDescription.removeAllViews();
        mTvSelectBankcard.setText(detailBean.getBank_detail());
        Glide.with(context).load(detailBean.getBankImg()).into(mIvBankCard);
        // Adds one 12sp TextView per description string, at 1.4× line spacing.
        for (String item : detailBean.getWithdraw_detai()) {
            TextView tv = new TextView(context);
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tv.setText(item);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setTextColor(ContextCompat.getColor(context, R.color.black_6));
            tv.setLineSpacing(0, 1.4f);
            mLlWithdrawDescription.addView(tv);
        }

        // The card label is enabled and given an arrow only once details have loaded.
        mTvSelectBankcard.setEnabled(true);
        mTvSelectBankcard.setTextColor(ContextCompat.getColor(context, R.color.black_9));
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_enter);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set to
        // its intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mTvSelectBankcard.setCompoundDrawables(null, null, drawable, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshUIEvent event) {
        // Type 4 marks the pay password as set, so the next apply tap skips the password-setup
        // redirect.
        if (4 == event.getType()) {
            detailBean.setIsSetPayPassword("Y");
        } else if (12 == event.getType()) {
            // Type 12 events are cast to PayLeanResultEvent; only the wrong-password message
            // offers "forgot password" and "re-enter" buttons.
            if ("支付密码错误".equals(((PayLeanResultEvent) event).getErrMessage())) {
                new AlertFragmentDialog.Builder(commonActivity)
                        .setContent(((PayLeanResultEvent) event).getErrMessage())
                        .setLeftBtnText("忘记密码").setLeftClickCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                    @Override
                    public void onLeftClick() {
                        Intent intent = new Intent(WithdrawalsActivity.this, ForgetPayPwdActivity.class);
                        startActivity(intent);
                    }
                })
                        .setRightBtnText("重新输入").setRightClickCallBack(new AlertFragmentDialog.RightClickCallBack() {
                    @Override
                    public void onRightClick() {
                        // Re-entry resends the same extras as the original apply tap, using the
                        // stored amount, card number and label.
                        Intent intent = new Intent(WithdrawalsActivity.this, BankInputPwdActivity.class);
                        intent.putExtra("OPERATE", "WITHRAWALS");
                        intent.putExtra("withdrawMoney", "" + withdrawAmount);
                        intent.putExtra("bankNo", bankCardNo);
                        intent.putExtra("bankName", bankName);
                        startActivity(intent);
                    }
                }).setCancelable(true).show();
            } else {
                // Any other error message gets a dialog with a single confirm button.
                new AlertFragmentDialog.Builder(commonActivity)
                        .setContent(((PayLeanResultEvent) event).getErrMessage())
                        .setRightBtnText("确定").show();
            }
        } else if (12 == event.getType()) {
            if ("支付密码错误".equals(((PayLeanResultEvent) event).getErrMessage())) {
                new AlertFragmentDialog.Builder(commonActivity)
                        .setContent(((PayLeanResultEvent) event).getErrMessage())
                        .setLeftBtnText("忘记密码").setLeftClickCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                    @Override
                    public void onLeftClick() {
                        Intent intent = new Intent(WithdrawalsActivity.this, ForgetPayPwdActivity.class);
                        startActivity(intent);
                    }
                })
                        .setRightBtnText("重新输入").setRightClickCallBack(new AlertFragmentDialog.RightClickCallBack() {
                    @Override
                    public void onRightClick() {
                        Intent intent = new Intent(WithdrawalsActivity.this, BankInputPwdActivity.class);
                        intent.putExtra("OPERATE", "WITHRAWALS");
                        intent.putExtra("withdrawMoney", "" + withdrawAmount);
                        intent.putExtra("bankNo", bankCardNo);
                        intent.putExtra("bankName", bankName);
                        startActivity(intent);
                    }
                }).setCancelable(true).show();
            } else {
                new AlertFragmentDialog.Builder(commonActivity)
                        .setContent(((PayLeanResultEvent) event).getErrMessage())
                        .setRightBtnText("确定").show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the base class's teardown, ending the subscription started in
        // initData.
        EventBus.getDefault().unregister(this);
    }
}
