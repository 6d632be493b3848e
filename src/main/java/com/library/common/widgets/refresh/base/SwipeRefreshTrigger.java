/*
 * Marks a header view for SwipeToLoadLayout, which calls onRefresh on it before calling the
 * listener.
 */
package com.library.common.widgets.refresh.base;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
