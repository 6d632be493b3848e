/*
 * Shows the coupon screen: it titles the page and places a single FragmentSwitching into the
 * fragment_switching container, skipping the add when the container already holds a fragment.
 * addUsageRuleAction, when called, installs a right-hand title action that opens the given url in
 * WebViewActivity.
 */
package com.peltavan.fenqi.ui.my.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.peltavan.fenqi.ui.my.fragment.FragmentSwitching;

/**
 * 优惠券
 */
public class DiscountCouponActivity extends CommonBaseActivity {


    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;


    @Override
    public int getLayoutId() {
        return R.layout.activity_discount_coupon;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        initTitle();
        initFragment();
    }


    private void initTitle() {
        titleUtil.setTitle("优惠券");
    }

    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        // A recreated screen gets its FragmentSwitching back from the saved state.
        if (fragmentManager.findFragmentById(R.id.fragment_switching) != null) {
            return;
        }
        // commit schedules the add asynchronously, so the fragment is attached when the manager
        // runs its pending transactions, not before this method returns.
        fragmentTransaction = fragmentManager.beginTransaction();
        FragmentSwitching fragment = new FragmentSwitching();
        fragmentTransaction.add(R.id.fragment_switching, fragment);
        fragmentTransaction.commit();
    }

    /**
     * 热区添加使用说明
     */
    public void addUsageRuleAction(String content, final String url,String title) {
        // Each call sets the right-hand text and listener again; url is declared final so the
        // click listener can still read it when tapped later.
        titleUtil.setRightText("使用说明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(context,url);
            }
        });
    }


}
