/*
 * Hosts two coupon tabs whose titles and fragments match by array index: the unused fragment
 * first, then the used or expired one. It acts as an AppBarLayout offset listener and allows
 * pull-to-refresh in both tabs only while the app bar is fully expanded. getFragments must run
 * before onOffsetChanged, because the latter uses the fragment fields that getFragments sets.
 */
package com.peltavan.fenqi.ui.my.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;

import com.peltavan.fenqi.R;
import com.library.common.base.BaseViewPageFragment;

public class FragmentSwitching extends BaseViewPageFragment implements AppBarLayout.OnOffsetChangedListener {


    private UnusedDiscountCouponFragment unusedCouponFragment;
    private DiscountCouponFragment discountCouponFragment;

    @Override
    protected String[] getTitles() {
        return new String[]{"未使用", "已使用/过期"};
    }

    @Override
    protected Fragment[] getFragments() {
        unusedCouponFragment = new UnusedDiscountCouponFragment();
        discountCouponFragment = new DiscountCouponFragment();
        return new Fragment[]{unusedCouponFragment, discountCouponFragment};
    }

    @Override
    protected int getSelectedColor() {
        return R.color.theme_color;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the app bar is fully expanded; any other value turns refresh off so
        // the pull gesture does not fire while the bar is collapsing.
        if (verticalOffset == 0) {
            unusedCouponFragment.enableRefresh(true);
            discountCouponFragment.enableRefresh(true);
        } else {
            unusedCouponFragment.enableRefresh(false);
            discountCouponFragment.enableRefresh(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
