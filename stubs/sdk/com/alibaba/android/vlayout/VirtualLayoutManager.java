package com.alibaba.android.vlayout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Stand-in for Alibaba vlayout's VirtualLayoutManager (not served by any registry here): a
 * vertical GridLayoutManager; the DelegateAdapter set on the same RecyclerView gives it the column
 * count and the span of each item from the layout helpers of its sections.
 */
public class VirtualLayoutManager extends GridLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context, 1);
    }
}
