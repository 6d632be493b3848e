package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Stand-in for vlayout's GridLayoutHelper: the section's items in a fixed number of columns, on a
 * background colour.
 */
public class GridLayoutHelper extends LayoutHelper {
    private final int spanCount;

    public GridLayoutHelper(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    protected int getSpanCount() {
        return spanCount;
    }
}
