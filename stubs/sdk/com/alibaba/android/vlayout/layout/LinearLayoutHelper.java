package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Stand-in for vlayout's LinearLayoutHelper: one item per row, a top margin above the section and
 * a gap between its rows.
 */
public class LinearLayoutHelper extends LayoutHelper {
    private int dividerHeight;

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    @Override
    protected int getItemOffsetTop(int position) {
        return position == 0 ? marginTop : dividerHeight;
    }
}
