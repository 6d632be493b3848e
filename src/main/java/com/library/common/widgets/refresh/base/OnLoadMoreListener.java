/*
 * Listener that SwipeToLoadLayout calls when loading more starts, either by drag or through
 * setLoadingMore(true).
 */
package com.library.common.widgets.refresh.base;

public interface OnLoadMoreListener {
    void onLoadMore();
}
