/*
 * Pager adapter for membership level cards that also listens to its own ViewPager to keep a row of
 * dot indicators in step. Before setData it shows one card with the default image. setData
 * replaces the levels, rebuilds one dot per level, attaches or refreshes the adapter and moves to
 * the user's level. onPageSelected enables only the current dot and, once levels exist, reports
 * the position to the optional listener. The constructor only registers the page listener, so
 * setDefaultRes or setData must run before the pager gets this adapter.
 */
package com.peltavan.fenqi.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.my.bean.MembershipPrivilegesBean;
import com.library.common.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员等级卡片适配器: 每个等级一页, 指示器跟随当前页
 */
public class BannerPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private Context context;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Starts empty rather than null, so getCount and instantiateItem can show the default card
     * before data arrives.
     */
    private List<MembershipPrivilegesBean.LevelListBean> levels = new ArrayList<>();
    /**
     * Used as the whole card before data arrives, and as the placeholder and error image while
     * level images load. It stays 0 if never set.
     */
    private int defaultRes;
    private OnPagerChangeListener onPagerChangeListener;

    public BannerPagerAdapter(ViewPager viewPager, LinearLayout indicatorLayout) {
        this.context = viewPager.getContext();
        this.viewPager = viewPager;
        this.indicatorLayout = indicatorLayout;
        viewPager.addOnPageChangeListener(this);
    }

    //设置默认卡片图片, 等级数据到达前显示一张默认卡片
    public void setDefaultRes(int defaultRes) {
        this.defaultRes = defaultRes;
        // Attaching here shows the single default card, because getCount returns 1 while levels is
        // empty.
        viewPager.setAdapter(this);
    }

    //设置等级数据, 并翻到用户当前等级
    public void setData(List<MembershipPrivilegesBean.LevelListBean> levels, int userLevel) {
        // The list is kept by reference, and a null list fails on size() below.
        this.levels = levels;
        int current = 0;
        indicatorLayout.removeAllViews();
        for (int i = 0; i < levels.size(); i++) {
            // The user level is compared as a string with each level's user_level. If several
            // match, the last one wins; if none match, the first card is chosen.
            if (String.valueOf(userLevel).equals(levels.get(i).getUser_level())) {
                current = i;
            }
            View dot = new View(context);
            // Each dot is 8dp square, with a 5dp left margin from the second dot on; for example,
            // three levels take 8 + 13 + 13 = 34dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ConvertUtil.dp2px(context, 8.0F), ConvertUtil.dp2px(context, 8.0F));
            if (i > 0) {
                layoutParams.setMargins(ConvertUtil.dp2px(context, 5.0F), 0, 0, 0);
            }
            // onPageSelected marks the current dot through setEnabled, and this selector is what
            // makes that dot look different.
            dot.setBackgroundResource(R.drawable.selector_banner_indicator);
            dot.setLayoutParams(layoutParams);
            indicatorLayout.addView(dot);
        }
        // The first data either attaches the adapter or, if setDefaultRes already attached it,
        // triggers a refresh. getItemPosition returns POSITION_NONE, so the refresh rebuilds every
        // page.
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(this);
        } else {
            notifyDataSetChanged();
        }
        // setCurrentItem to the position already shown does not call onPageSelected, so it is
        // called directly here to set the dots and notify the listener.
        if (viewPager.getCurrentItem() == current) {
            onPageSelected(current);
        } else {
            viewPager.setCurrentItem(current, false);
        }
    }

    public void setOnPagerChangeListener(OnPagerChangeListener onPagerChangeListener) {
        this.onPagerChangeListener = onPagerChangeListener;
    }

    public interface OnPagerChangeListener {
        void onPagerChanged(int position);
    }

    @Override
    public int getCount() {
        // Never zero: an empty list still yields the default card.
        return levels.isEmpty() ? 1 : levels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is treated as changed on notifyDataSetChanged, so the default card is
        // replaced by level cards.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_level, container, false);
        ImageView ivLevel = (ImageView) view.findViewById(R.id.iv_level_img);
        if (levels.isEmpty()) {
            ivLevel.setImageResource(defaultRes);
        } else {
            // position indexes levels directly. This is valid because getCount equals
            // levels.size() once data exists.
            MembershipPrivilegesBean.LevelListBean level = levels.get(position);
            ((TextView) view.findViewById(R.id.tv_level_desc)).setText(level.getLevel_desc());
            ((TextView) view.findViewById(R.id.tv_level_content)).setText(level.getLevel_content());
            ((TextView) view.findViewById(R.id.tv_card_amount)).setText(context.getString(R.string.member_card_amount, level.getCard_amount()));
            Glide.with(context).load(level.getLevel_img()).placeholder(defaultRes).error(defaultRes).into(ivLevel);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            indicatorLayout.getChildAt(i).setEnabled(i == position);
        }
        // The listener hears nothing while only the default card is shown, since that position
        // maps to no level.
        if (onPagerChangeListener != null && !levels.isEmpty()) {
            onPagerChangeListener.onPagerChanged(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
