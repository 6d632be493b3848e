/*
 * Reports that vertical scrolling is impossible, so RecyclerView passes vertical drags to its
 * parents, while rows are still laid out in spans exactly as GridLayoutManager does.
 */
package com.library.common.widgets;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在滚动容器里的网格: 高度随内容全部展开(RecyclerView 高度为 wrap_content 时),
 * 自身不滚动, 由外层滚动
 */
public class FullGridLayoutManager extends GridLayoutManager {

    public FullGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
