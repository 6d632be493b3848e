package com.alibaba.android.vlayout;

/**
 * Stand-in for vlayout's LayoutHelper: how one section of a DelegateAdapter lays out its items
 * (columns, space above the items, background colour).
 */
public abstract class LayoutHelper {
    protected int marginTop;
    protected int bgColor;

    /**
     * Number of columns of the section.
     */
    protected int getSpanCount() {
        return 1;
    }

    /**
     * Space above the item at the given position inside the section: the section's top margin
     * above its first row.
     */
    protected int getItemOffsetTop(int position) {
        return position < getSpanCount() ? marginTop : 0;
    }
}
