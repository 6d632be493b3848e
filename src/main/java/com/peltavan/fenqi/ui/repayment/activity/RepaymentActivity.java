/*
 * Shows the repayment screen by placing a RepaymentFragment, created with false, inside this
 * activity's layout.
 */
package com.peltavan.fenqi.ui.repayment.activity;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.ui.repayment.fragment.RepaymentFragment;

public class RepaymentActivity extends CommonBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_repayment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The fragment is added into fl_container, so that id must exist in activity_repayment.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, RepaymentFragment.newInstance(false)).commit();
    }
}
