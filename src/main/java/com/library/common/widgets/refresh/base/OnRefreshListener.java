/*
 * Listener that SwipeToLoadLayout calls when refreshing starts, either by drag or through
 * setRefreshing(true).
 */
package com.library.common.widgets.refresh.base;

public interface OnRefreshListener {
    void onRefresh();
}
