/*
 * Shows a finished withdrawal using the "bankName", "withdrawMoney" and "time" intent extras. Both
 * the title's back button and the Complete button open HappySmallChangeActivity and finish this
 * screen.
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
 * 功能: 提现详情
 */
public class WithdrawalsSuccessActivity extends CommonBaseActivity {

    @BindView(R.id.tv_recharge_amount)
    TextView mTvRechargeAmount;
    @BindView(R.id.tv_bank_card)
    TextView mTvBankCard;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawals_suceess;
    }

    @Override
    public void initView() {
        
    }

    @Override
    public void initData() {
        // The back arrow is given a handler that opens HappySmallChangeActivity and then finishes
        // this screen.
        titleUtil.setTitleWithBack(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HappySmallChangeActivity.class);
                finish();
            }
        }, "提现详情");
        if (getIntent() != null) {
            mTvBankCard.setText(getIntent().getExtras().getString("bankName"));
            // The amount comes as a string such as "100.0"; it is parsed, formatted and prefixed
            // with ￥.
            mTvRechargeAmount.setText("￥" + FormatUtil.formatMoney(Float.parseFloat(getIntent().getExtras().getString("withdrawMoney"))));
            mTvTime.setText(getIntent().getExtras().getString("time"));
        }
    }

    @OnClick(R.id.tv_complete)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                // Does the same as the title's back handler, so both exits land on
                // HappySmallChangeActivity.
                openActivity(HappySmallChangeActivity.class);
                finish();
                break;
        }
    }

}
