/*
 * Runs an endlessly looping image carousel on a ViewPager, with a row of dot indicators and timed
 * auto-advance. setBanners builds the page list with a copy of the last banner in front and a copy
 * of the first at the end. Once a scroll settles on either copy, onPageScrolled jumps to the
 * matching real page. onPageSelected moves the enabled dot, and a Handler re-posts itself to step
 * the pager forward, paused while the user drags. Call setErrorResId before setBanners and
 * setItemOnclickListener after it, since both act on the views setBanners creates.
 */
package com.peltavan.fenqi.ui.wanle.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.wanle.bean.WanLeBean;
import com.library.common.utils.ConvertUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * 轮播适配器
 */

public class LoopViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private Context context;
    private ViewPager viewPager;
    private LoopHandler loopHandler;
    private LinearLayout indicatorLayout;
    private List<WanLeBean.Banner> banners;
    private int indicatorRes;
    /**
     * Pages in pager order. When there is more than one banner, index 0 and the last index are the
     * looping copies.
     */
    private LinkedList<View> views = new LinkedList<>();
    /**
     * Page index of the real banner on screen, from 1 to banners.size(). Its dot is at
     * currentPosition - 1.
     */
    private int currentPosition = 1;
    private boolean loopEnabled = true;
    private int errorResId;

    public List<WanLeBean.Banner> getBanners() {
        return banners;
    }

    public LoopViewPagerAdapter(ViewPager viewPager, LinearLayout indicatorLayout) {
        this.indicatorRes = R.drawable.selector_loop_indicator;
        this.context = viewPager.getContext();
        this.viewPager = viewPager;
        this.indicatorLayout = indicatorLayout;
        // Handler() with no Looper binds to the thread that builds the adapter, so loop messages
        // run on that thread.
        this.loopHandler = new LoopHandler();
    }


    //设置循环的数据
    public void setBanners(List<WanLeBean.Banner> banners) {
        // A null or empty list is ignored, and the previous carousel stays as it is.
        if (banners != null && banners.size() > 0) {
            this.banners = banners;
            currentPosition = 1;
            views.clear();
            indicatorLayout.removeAllViews();
            // clearOnPageChangeListeners removes every listener on the pager, including any added
            // elsewhere, so repeated calls do not stack this adapter as a listener.
            viewPager.clearOnPageChangeListeners();
            loopHandler.removeCallbacksAndMessages(null);
            // Example with banners A, B, C: views becomes C, A, B, C, A, and three dots are made.
            // With a single banner the list is just A, with no dots, no page listener and no
            // auto-advance.
            views.add(createImageView(banners.get(banners.size() - 1)));
            if (banners.size() > 1) {
                for (int i = 0; i < banners.size(); i++) {
                    views.add(createImageView(banners.get(i)));
                    ImageView view = new ImageView(context);
                    // Each dot is an 8dp square with a 5dp left gap from the second dot on. All
                    // start disabled; the enabled one marks the banner on screen.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ConvertUtil.dp2px(context, 8.0F), ConvertUtil.dp2px(context, 8.0F));
                    if (i > 0) {
                        layoutParams.setMargins(ConvertUtil.dp2px(context, 5.0F), 0, 0, 0);
                    }
                    view.setBackgroundResource(indicatorRes);
                    view.setAlpha(0.6f);
                    view.setLayoutParams(layoutParams);
                    view.setEnabled(false);
                    indicatorLayout.addView(view);
                }
                views.add(createImageView(banners.get(0)));
            }
            //将数据设置到viewPager
            viewPager.setAdapter(this);
            if (banners.size() > 1) {
                viewPager.addOnPageChangeListener(this);
                // A new list starts at its first banner. The dot at currentPosition - 1 is the
                // one turned on.
                if (currentPosition > 0) {
                    viewPager.setCurrentItem(currentPosition);
                    indicatorLayout.getChildAt(currentPosition - 1).setEnabled(true);
                }
                //缓存原始数据页数+2
                viewPager.setOffscreenPageLimit(views.size());
                setLoopEnabled(true);
            }
        }
    }

    //创建ImageView，并设置图片
    private ImageView createImageView(WanLeBean.Banner banner) {

        ImageView iv = new ImageView(context);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // A banner with no image URL keeps an empty ImageView.
        if (banner.getBannerImg() != null) {
            Glide.with(context).load(banner.getBannerImg()).error(errorResId).into(iv);
        }
        return iv;
    }


    //设置错误页显示图标
    public void setErrorResId(int errorResId) {
        this.errorResId = errorResId;
    }

    //设置指示器背景
    public void setIndicatorRes(int indicatorRes) {
        // Restyles the dots already built; setBanners uses the new value for later dots.
        this.indicatorRes = indicatorRes;
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            indicatorLayout.getChildAt(i).setBackgroundResource(indicatorRes);
            indicatorLayout.getChildAt(i).setAlpha(0.6f);
        }
    }

    //轮播项点击事件的接口
    public interface ItemOnclickListener {
        void onItemClick(View view, final int position);
    }

    //设置轮播项点击事件
    public void setItemOnclickListener(final ItemOnclickListener listener) {
        // Listeners go on the views now in the list, so a later setBanners creates pages without
        // them.
        if (views != null && views.size() > 0) {
            if (views.size() == 1) {
                views.get(0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(views.get(0), 0);
                    }
                });
            } else {
                // Only real pages get a listener; the two copies at the ends have none. The
                // callback gets the banner index, which is the page minus one: with C, A, B, C, A,
                // a tap on page 2 reports 1 (B).
                for (int i = 1; i < views.size() - 1; i++) {
                    final int position = i;
                    views.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(views.get(position), position - 1);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Acts only once the pager rests on a page. Page 0 jumps to banners.size() and page
        // banners.size() + 1 jumps to 1, both without animation. With three banners, resting on
        // page 4 jumps to page 1.
        if (positionOffset == 0 && positionOffsetPixels == 0) {
            if (views.size() > 1) {
                if (position < 1) {
                    viewPager.setCurrentItem(banners.size(), false);
                } else if (position > banners.size()) {
                    viewPager.setCurrentItem(1, false);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (views.size() > 1) {
            // Page 0 shows the last banner, so the last dot is turned on.
            if (position == 0) {
                switchIndicator(currentPosition - 1, indicatorLayout.getChildCount() - 1);
                currentPosition = indicatorLayout.getChildCount() - 1;
            } else if (position >= 1 && position <= banners.size()) {
                if (currentPosition != position) {
                    switchIndicator(currentPosition - 1, position - 1);
                    currentPosition = position;
                }
            } else if (position == banners.size() + 1) {
                switchIndicator(currentPosition - 1, 0);
                currentPosition = 1;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (views.size() > 1 && loopEnabled) {
            // Dragging pauses auto-advance. Idle and settling restart it with a fresh full delay.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                stopLoop();
            } else {
                startLoop();
            }
        }
    }

    //改变指示器的状态
    private void switchIndicator(int currentIndex, int nextIndex) {
        indicatorLayout.getChildAt(currentIndex).setEnabled(false);
        indicatorLayout.getChildAt(nextIndex).setEnabled(true);
    }

    //是否启用轮播
    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
        if (loopEnabled) {
            startLoop();
        } else {
            stopLoop();
        }
    }

    //开启轮播
    private void startLoop() {
        if (loopEnabled) {
            // Removing any pending message first keeps at most one advance queued.
            stopLoop();
            loopHandler.sendEmptyMessageDelayed(LoopHandler.loopMessage, loopHandler.delayMillis);
        }
    }

    //停止轮播
    private void stopLoop() {
        if (loopHandler.hasMessages(LoopHandler.loopMessage)) {
            loopHandler.removeMessages(LoopHandler.loopMessage);
        }
    }

    private class LoopHandler extends Handler {
        public static final int loopMessage = 0;
        private long delayMillis = 5000;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case loopMessage:
                    // Steps one page forward while the current index is below the pager's child
                    // count, otherwise jumps to page 1. A step onto the trailing copy is then
                    // folded back to page 1 by onPageScrolled.
                    int currentItem = viewPager.getCurrentItem();
                    if (currentItem < viewPager.getChildCount()) {
                        currentItem++;
                    } else {
                        currentItem = 1;
                    }
                    viewPager.setCurrentItem(currentItem);
                    // Re-posting keeps the advance going until stopLoop removes the pending
                    // message.
                    this.sendEmptyMessageDelayed(loopMessage, delayMillis);
                    break;
            }
        }
    }
}
