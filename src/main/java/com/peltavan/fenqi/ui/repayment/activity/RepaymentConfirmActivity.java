/*
 * Repayment confirmation screen. ButterKnife fills the annotated view fields and sends every click
 * listed on onViewClicked to that one method. That method opens a coupon picker, selects one of
 * three payment ways by checking its radio button, or reveals the extra payment rows. initData
 * only sets the title.
 */
package com.peltavan.fenqi.ui.repayment.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.dialog.CouponSelectorDialog;
import com.library.common.widgets.CenterTextView;
import com.library.common.widgets.ChildRadioGroup;

public class RepaymentConfirmActivity extends CommonBaseActivity {
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.rb_one_key_pay)
    RadioButton mRbOneKeyPay;
    @BindView(R.id.rb_bank_card_pay)
    RadioButton mRbBankCardPay;
    @BindView(R.id.rb_alipay_pay)
    RadioButton mRbAlipayPay;
    @BindView(R.id.crg_pay_way)
    ChildRadioGroup mCrgPayWay;
    @BindView(R.id.dctv_more_pay)
    CenterTextView dctvMorePay;
    @BindView(R.id.tv_pay_remark)
    TextView mTvPayRemark;
    @BindView(R.id.rl_bank_card_pay)
    RelativeLayout mRlBankCardPay;
    @BindView(R.id.rl_alipay_pay)
    RelativeLayout mRlAlipayPay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repayment_confirm;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Sets the screen title, a fixed string meaning repayment confirmation, through the
        // inherited titleUtil.
        titleUtil.setTitle("还款确认");
    }

    /**
     * Every id in this list must exist in the layout. Each click arrives here and is dispatched on
     * the clicked view's id.
     */
    @OnClick({R.id.rl_choose_coupon, R.id.rl_one_key_pay, R.id.rl_bank_card_pay, R.id.rl_alipay_pay, R.id.btn_confirm_pay, R.id.dctv_more_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_coupon:
                // A new dialog is built on each tap and shown under a fixed tag in the activity's
                // fragment manager.
                CouponSelectorDialog couponSelectorDialog = new CouponSelectorDialog();
                couponSelectorDialog.show(getSupportFragmentManager(), "CouponSelectorDialog");
                break;
            // Tapping anywhere on a row checks that row's radio button in the group, so the whole
            // row acts as the hit area for the choice.
            case R.id.rl_one_key_pay:
                //一键支付
                mCrgPayWay.check(mRbOneKeyPay.getId());
                break;
            case R.id.rl_bank_card_pay:
                //银行卡
                mCrgPayWay.check(mRbBankCardPay.getId());
                break;
            case R.id.rl_alipay_pay:
                //支付宝
                mCrgPayWay.check(mRbAlipayPay.getId());
                break;
            case R.id.dctv_more_pay:
                // Reveals the rl_bank_card_pay and rl_alipay_pay rows and hides the link that
                // revealed them. Nothing here hides the rows again, so this happens once per
                // screen.
                mRlBankCardPay.setVisibility(View.VISIBLE);
                mRlAlipayPay.setVisibility(View.VISIBLE);
                dctvMorePay.setVisibility(View.GONE);
                break;
            case R.id.btn_confirm_pay:
                //确认支付
                break;
            default:
                break;
        }
    }
}
