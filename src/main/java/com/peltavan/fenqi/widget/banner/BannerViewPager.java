/*
 * Makes a ViewPager whose height is not fixed by its parent as tall as the tallest page it holds
 * as a child. A normal measure pass attaches the pages, then each child is measured with no height
 * limit, and the maximum goes into a second pass as an exact height.
 */
package com.peltavan.fenqi.widget.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 卡片翻页: 高度为 wrap_content 时取最高一页的高度
 */
public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the first pass lets the pager add its pages, the second takes their height
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // When the parent gives an exact height, the first pass stands and the pages are not
        // measured again.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // An UNSPECIFIED height lets each page report its natural height. With no children
                // the height stays 0, so the pager collapses.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
