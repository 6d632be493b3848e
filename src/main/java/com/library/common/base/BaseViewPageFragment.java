/*
 * Builds a tab row above a ViewPager: subclasses supply titles, fragments and a selected color
 * resource, and initData finds the views in the inflated layout and then runs setupViewPager. Each
 * title becomes an equal-weight TextView whose click moves the pager. The pager's page-change
 * listener in turn slides the indicator under the tabs and recolors the tab texts. The protected
 * style setters only store fields, so they take effect only when called before initData, or before
 * a later rebuildTabTitle, which reruns the whole setup. The tabViews list is shared by the
 * listener, the click handlers and the title setters, and it is replaced on every setup.
 */
package com.library.common.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.common.R;
import com.library.common.utils.ConvertUtil;
import com.library.common.widgets.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on rootView and context from BaseFragment being set before initData runs; the pages are
 * added through getChildFragmentManager, so they belong to this fragment.
 */
public abstract class BaseViewPageFragment extends BaseFragment {
    LinearLayout tabLayout, backgroundLayout;
    View styleView, lineView;
    FrameLayout tabStripItem;
    LinearLayout tabStrip;
    AppBarLayout appBar;
    CustomViewPager viewPager;
    private String[] titles;
    private Fragment[] fragments;
    private List<TextView> tabViews;
    /**
     * Color resource id from getSelectedColor, read again on every setup; it colors the active tab
     * text and the indicator bar.
     */
    private int selectedColor;
    protected int unselectedColor = R.color.black_9;//未选中字体颜色
    private boolean showDividers = false;//是否显示分割线
    private int backgroundColor = R.color.white;//背景色
    /**
     * Kept across rebuilds, so rebuildTabTitle returns the pager to the page last reported by
     * onPageSelected.
     */
    private int selectedPage = 0;//表示选中的页面
    private int tabTextSize = 15;//字体大小
    private int lineColor = R.color.global_line_color;//线条颜色

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_view_pager;
    }

    @Override
    public void initView() {

    }

    /**
     * appBar is assigned in initData, so calling this earlier finds it still null.
     */
    public void hideAppBar() {
        appBar.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        tabLayout = (LinearLayout) rootView.findViewById(R.id.ll_tab);
        styleView = rootView.findViewById(R.id.view_style);
        lineView = rootView.findViewById(R.id.view_line);
        tabStripItem = (FrameLayout) rootView.findViewById(R.id.fl_mTabStrip_item);
        tabStrip = (LinearLayout) rootView.findViewById(R.id.ll_mTabStrip);
        backgroundLayout = (LinearLayout) rootView.findViewById(R.id.ll_background);
        appBar = (AppBarLayout) rootView.findViewById(R.id.appbar);
        viewPager = (CustomViewPager) rootView.findViewById(R.id.viewpager);
        setupViewPager();
    }

    public void onLoaded() {

    }


    private void setupViewPager() {
        // backgroundColor holds a resource id, changed through setBackgroundRes.
        backgroundLayout.setBackgroundResource(backgroundColor);
        tabViews = new ArrayList<>();
        // Clearing first lets setup run again without duplicating tabs.
        tabLayout.removeAllViews();
        titles = getTitles();
        selectedColor = getSelectedColor();
        fragments = getFragments();
        for (int i = 0; i < titles.length; ++i) {
            // Dividers go only between tabs, so n titles get n-1 one-pixel lines with a 10dp inset
            // at top and bottom. They always use the global line color, not lineColor.
            if (i > 0) {
                if (showDividers) {
                    View line = new View(context);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                    lp.topMargin = ConvertUtil.dp2px(context, 10.0f);
                    lp.bottomMargin = ConvertUtil.dp2px(context, 10.0f);
                    line.setLayoutParams(lp);
                    line.setBackgroundColor(ContextCompat.getColor(context, R.color.global_line_color));
                    tabLayout.addView(line);
                }
            }
            TextView tv = new TextView(context);
            // Zero width with weight 1 splits the row evenly among the tabs, after the dividers
            // take their one pixel each.
            tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            tv.setGravity(Gravity.CENTER);
            tv.setText(titles[i]);
            // Only the first tab starts highlighted; other colors change when the listener below
            // receives onPageSelected.
            if (i == 0) {
                tv.setTextColor(ContextCompat.getColor(context, selectedColor));
            } else {
                tv.setTextColor(ContextCompat.getColor(context, unselectedColor));
            }
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
            // A final copy of the index for the click handler, so each tab jumps to its own page.
            final int j = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(j);
                }
            });
            tabLayout.addView(tv);
            tabViews.add(tv);
        }
        lineView.setBackgroundColor(ContextCompat.getColor(context, lineColor));
        // With the weight sum equal to the tab count, a child of weight 1 in the strip spans
        // exactly one tab's share of the width.
        tabStrip.setWeightSum(titles.length);
        styleView.setBackgroundColor(ContextCompat.getColor(context, selectedColor));
        // Keeps up to three pages on each side of the current one alive, so up to seven pages
        // avoid being recreated while switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new PagerAdapter(fragments, getChildFragmentManager()));
        // Setup can run again from rebuildTabTitle, so old listeners are dropped before the new
        // one is added.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Places the indicator at the left edge of the tab at position, plus the scrolled
                // share of one tab. For example, with three tabs 360px wide, position 1 and 540
                // offset pixels, the result is 360 + 540/3 = 540. Dividing by the tab count maps
                // page pixels to tab pixels when the row is as wide as the pager; the division is
                // integer.
                tabStripItem.setTranslationX(tabViews.get(position).getWidth() * position + positionOffsetPixels / tabViews.size());
            }

            @Override
            public void onPageSelected(int position) {
                // All tabs go back to the unselected color before the new one is highlighted, so
                // only one tab stands out.
                resetTabColors();
                tabViews.get(position).setTextColor(ContextCompat.getColor(context, selectedColor));
                selectedPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(selectedPage);
    }

    /**
     * Rebuilds every tab and the adapter, then overrides one title; a position past the last tab
     * is ignored.
     */
    public void rebuildTabTitle(int position, String title) {
        setupViewPager();
        if (tabViews.size() > position) {
            tabViews.get(position).setText(title);
        }
    }

    private void resetTabColors() {
        for (TextView tab : tabViews) {
            tab.setTextColor(ContextCompat.getColor(context, unselectedColor));
        }
    }

    protected abstract String[] getTitles();

    protected abstract Fragment[] getFragments();

    protected abstract int getSelectedColor();

    /**
     * Makes the tab background scroll away with the content until it collapses. The cast requires
     * backgroundLayout to be a direct child of the AppBarLayout. The app bar is returned for
     * further setup.
     */
    public AppBarLayout enableAppBarScroll() {
        AppBarLayout.LayoutParams mAppBarParams = (AppBarLayout.LayoutParams) backgroundLayout.getLayoutParams();
        mAppBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        backgroundLayout.setLayoutParams(mAppBarParams);
        return appBar;
    }

    /**
     * This and the setters below only store values that setupViewPager reads, so call them before
     * initData or before rebuildTabTitle.
     */
    protected void setShowDividers(boolean showDividers) {
        this.showDividers = showDividers;
    }

    protected void setBackgroundRes(int color) {
        backgroundColor = color;
    }

    protected void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    protected void setTabTextSize(int size) {
        this.tabTextSize = size;
    }

    protected void setLineColor(int color) {
        this.lineColor = color;
    }

    /**
     * Changes the text in place without rebuilding; tabViews must already exist, and position must
     * be below the tab count.
     */
    protected void setTabTitle(int position, String title) {
        tabViews.get(position).setText(title);
    }

    /**
     * Serves the fixed array from getFragments, so getItem returns the same fragment instances
     * every time.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        private Fragment[] fragments;

        public PagerAdapter(Fragment[] fragments, FragmentManager manager) {
            super(manager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }
}
