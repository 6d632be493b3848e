/*
 * Marks a footer view for SwipeToLoadLayout, which calls onLoadMore on it before calling the
 * listener.
 */
package com.library.common.widgets.refresh.base;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
