/*
 * Displays one recharge record from intent extras: the bank name with card number, the amount
 * formatted with a currency sign, and the time. The complete button closes the screen, and
 * RechargeDetailsActivity_ViewBinding fills in the views.
 */
package com.peltavan.fenqi.ui.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.library.common.utils.FormatUtil;

/**
 * 功能: 充值详情
 */
public class RechargeDetailsActivity extends CommonBaseActivity {

    @BindView(R.id.tv_recharge_amount)
    TextView mTvRechargeAmount;
    @BindView(R.id.tv_bank_card)
    TextView mTvBankCard;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        titleUtil.setTitle("充值详情");
        if (getIntent() != null) {
            // A missing bank extra prints as "null" inside the text.
            mTvBankCard.setText(getIntent().getStringExtra("bankName") + "(" + getIntent().getStringExtra("bankCard") + ")");
            // The amount must be a numeric string; a missing or non-numeric "rechargeAmount" makes
            // Float.parseFloat throw.
            mTvRechargeAmount.setText("￥" + FormatUtil.formatMoney(Float.parseFloat(getIntent().getStringExtra("rechargeAmount"))));
            mTvTime.setText(getIntent().getStringExtra("time"));
        }
    }

    @OnClick(R.id.tv_complete)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                finish();
                break;
        }
    }

}
