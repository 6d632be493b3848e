/*
 * A ViewGroup that stacks a header above and a footer below a content view and moves all three
 * together by one offset. Touch handling turns a vertical drag past the content's top or bottom
 * edge into that offset. On release it either starts refreshing or loading, or moves back. status
 * drives the flow: from DEFAULT to a swiping state, then to REFRESHING or LOADING_MORE, and back
 * to DEFAULT only through setRefreshing(false) or setLoadingMore(false). Every offset change goes
 * through setOffset, which requests a layout pass that places the children from offset.
 */
package com.library.common.widgets.refresh.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.library.common.R;

/**
 * 下拉刷新、上拉加载布局。
 * 子视图: 实现 SwipeRefreshTrigger 的头部, id 为 swipe_target 的内容, 实现 SwipeLoadMoreTrigger 的底部。
 * 内容顶到头(底)时继续下拉(上拉)会带出头部(底部), 拖过头部(底部)高度后松手开始刷新(加载),
 * 调用 setRefreshing(false)/setLoadingMore(false) 后收回。
 */
public class SwipeToLoadLayout extends ViewGroup {

    /**
     * There is one status at a time, so a refresh and a load never run together, and a new drag
     * starts only from STATUS_DEFAULT.
     */
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = 3;
    private static final int STATUS_LOADING_MORE = 4;

    // The content moves half as far as the finger.
    private static final float DRAG_RATE = 0.5f;

    private View headerView;
    private View targetView;
    private View footerView;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;

    private int status = STATUS_DEFAULT;
    // Distance the content is moved from its place: positive while the header shows, negative
    // while the footer shows.
    private int offset;

    private final int touchSlop;
    /**
     * Y of the last ACTION_DOWN, used to check the touch slop.
     */
    private float initialDownY;
    /**
     * The Y that maps to offset 0 during a drag: the down point moved by the slop.
     */
    private float initialMotionY;
    /**
     * Once true, onInterceptTouchEvent takes the gesture from the content and onTouchEvent moves
     * the offset.
     */
    private boolean beingDragged;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View other = null;
        // The first view with id swipe_target becomes the content, the first refresh trigger the
        // header, and the first load-more trigger the footer; a view that is both kinds of trigger
        // becomes the header. Any other views are neither measured nor laid out here.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == R.id.swipe_target) {
                targetView = child;
            } else if (child instanceof SwipeRefreshTrigger && headerView == null) {
                headerView = child;
            } else if (child instanceof SwipeLoadMoreTrigger && footerView == null) {
                footerView = child;
            } else if (other == null) {
                other = child;
            }
        }
        // Without a swipe_target id, the first child that is neither header nor footer serves as
        // the content.
        if (targetView == null) {
            targetView = other;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (targetView != null) {
            // The content fills the inside of the padding exactly, whatever its own layout params
            // say.
            targetView.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
        if (headerView != null) {
            // The header and footer heights come from their layout params, and these heights set
            // the pull thresholds.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
        if (footerView != null) {
            measureChild(footerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        // While refreshing or loading the header or footer stays fully shown, also when the
        // state was set before the first layout.
        if (status == STATUS_REFRESHING) {
            offset = getHeaderHeight();
        } else if (status == STATUS_LOADING_MORE) {
            offset = -getFooterHeight();
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (headerView != null) {
            // The header's bottom sits at the content's top, so at offset 0 it lies just above the
            // padding edge; e.g. a 120 px header at offset 120 fills the top 120 px.
            headerView.layout(left, top + offset - headerView.getMeasuredHeight(),
                    left + headerView.getMeasuredWidth(), top + offset);
        }
        if (targetView != null) {
            targetView.layout(left, top + offset,
                    left + targetView.getMeasuredWidth(), top + offset + targetView.getMeasuredHeight());
        }
        if (footerView != null) {
            // The footer's top sits at the content's bottom, so the footer comes into view as
            // offset goes negative.
            int footerTop = getMeasuredHeight() - getPaddingBottom() + offset;
            footerView.layout(left, footerTop,
                    left + footerView.getMeasuredWidth(), footerTop + footerView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || targetView == null) {
            return false;
        }
        // This only decides whether to take the gesture; the offset is moved in onTouchEvent once
        // the gesture is taken.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    startDragIfNeeded(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        // Returning true sends ACTION_CANCEL to the content and routes the rest of the gesture
        // here.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || targetView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            // Reached when no child consumed the down, so the drag start is recorded here as well.
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    startDragIfNeeded(ev.getY());
                }
                if (beingDragged) {
                    dragTo(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    release();
                }
                break;
        }
        // Always true, so the rest of the gesture keeps coming here even when the content ignored
        // it.
        return true;
    }

    private void startDragIfNeeded(float y) {
        // No drag starts while swiping, refreshing or loading.
        if (status != STATUS_DEFAULT) {
            return;
        }
        float dy = y - initialDownY;
        // canScrollVertically(-1) is false when the content is at its top; only then can a
        // downward drag past the slop start a refresh swipe.
        if (dy > touchSlop && refreshEnabled && headerView != null && !targetView.canScrollVertically(-1)) {
            status = STATUS_SWIPING_TO_REFRESH;
            beingDragged = true;
            // Moving the origin by the slop lets the offset start from 0; e.g. a down at 200 with
            // a slop of 24 gives 224, and a finger at 300 then gives (300 - 224) * 0.5 = 38.
            initialMotionY = initialDownY + touchSlop;
            if (headerView instanceof SwipeTrigger) {
                ((SwipeTrigger) headerView).onPrepare();
            }
        } else if (dy < -touchSlop && loadMoreEnabled && footerView != null && !targetView.canScrollVertically(1)) {
            status = STATUS_SWIPING_TO_LOAD_MORE;
            beingDragged = true;
            initialMotionY = initialDownY - touchSlop;
            if (footerView instanceof SwipeTrigger) {
                ((SwipeTrigger) footerView).onPrepare();
            }
        }
    }

    private void dragTo(float y) {
        int distance = (int) ((y - initialMotionY) * DRAG_RATE);
        if (status == STATUS_SWIPING_TO_REFRESH) {
            // Clamped between 0 and twice the header height; e.g. a 100 px header stops at 200
            // however far the finger goes. Dragging back past the start holds the offset at 0
            // while status stays swiping.
            setOffset(Math.max(0, Math.min(distance, getHeaderHeight() * 2)));
            if (headerView instanceof SwipeTrigger) {
                ((SwipeTrigger) headerView).onMove(offset, false);
            }
        } else if (status == STATUS_SWIPING_TO_LOAD_MORE) {
            // The same for the footer in reverse: between minus twice its height and 0.
            setOffset(Math.min(0, Math.max(distance, -getFooterHeight() * 2)));
            if (footerView instanceof SwipeTrigger) {
                ((SwipeTrigger) footerView).onMove(offset, false);
            }
        }
    }

    private void release() {
        if (status == STATUS_SWIPING_TO_REFRESH) {
            // The height check stops a missing or unmeasured header, with height 0, from
            // triggering on every release; otherwise the offset must reach a full header height.
            if (getHeaderHeight() > 0 && offset >= getHeaderHeight()) {
                if (headerView instanceof SwipeTrigger) {
                    ((SwipeTrigger) headerView).onRelease();
                }
                startRefreshing();
            } else {
                // Too short: the layout goes back to idle and offset 0, without onComplete.
                status = STATUS_DEFAULT;
                resetTrigger(headerView, false);
            }
        } else if (status == STATUS_SWIPING_TO_LOAD_MORE) {
            if (getFooterHeight() > 0 && -offset >= getFooterHeight()) {
                if (footerView instanceof SwipeTrigger) {
                    ((SwipeTrigger) footerView).onRelease();
                }
                startLoadingMore();
            } else {
                status = STATUS_DEFAULT;
                resetTrigger(footerView, false);
            }
        }
    }

    private void startRefreshing() {
        // status changes before the callbacks, so a listener sees isRefreshing() as true, and a
        // setRefreshing(false) call inside the listener resets at once.
        status = STATUS_REFRESHING;
        // Snaps from wherever the drag ended, up to twice the height, back to exactly one header
        // height.
        setOffset(getHeaderHeight());
        if (headerView instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) headerView).onRefresh();
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private void startLoadingMore() {
        status = STATUS_LOADING_MORE;
        // Keeps the footer fully visible while loading.
        setOffset(-getFooterHeight());
        if (footerView instanceof SwipeLoadMoreTrigger) {
            ((SwipeLoadMoreTrigger) footerView).onLoadMore();
        }
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Moves the content back and tells the header or footer. complete is true when a refresh or
     * load has just finished.
     */
    private void resetTrigger(View triggerView, boolean complete) {
        // The reset order is offset 0, then onComplete if the work finished, then onMove(0,
        // complete), then onReset.
        setOffset(0);
        if (triggerView instanceof SwipeTrigger) {
            SwipeTrigger trigger = (SwipeTrigger) triggerView;
            if (complete) {
                trigger.onComplete();
            }
            trigger.onMove(0, complete);
            trigger.onReset();
        }
    }

    private void setOffset(int offset) {
        this.offset = offset;
        // A layout pass, not a direct layout of the children: laying them out here would clear a
        // layout the content requested (e.g. a list whose data changed) without doing it.
        requestLayout();
        invalidate();
    }

    private int getHeaderHeight() {
        // Measured height, so it is 0 before the first measure pass; setRefreshing(true) can run
        // that early, and layoutChildren then corrects the offset.
        return headerView == null ? 0 : headerView.getMeasuredHeight();
    }

    private int getFooterHeight() {
        return footerView == null ? 0 : footerView.getMeasuredHeight();
    }

    public boolean isRefreshing() {
        return status == STATUS_REFRESHING;
    }

    /**
     * true: 带出头部并开始刷新(回调头部和 OnRefreshListener), 只在空闲且允许刷新时生效;
     * false: 结束刷新并收回头部
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // Ignored while a drag, refresh or load is in progress, or when refresh is turned off.
            if (status != STATUS_DEFAULT || !refreshEnabled) {
                return;
            }
            // Replays the callbacks a finger drag would send, so the header goes through the same
            // states.
            if (headerView instanceof SwipeTrigger) {
                SwipeTrigger trigger = (SwipeTrigger) headerView;
                trigger.onPrepare();
                trigger.onMove(getHeaderHeight(), false);
                trigger.onRelease();
            }
            startRefreshing();
        } else if (status == STATUS_REFRESHING) {
            status = STATUS_DEFAULT;
            resetTrigger(headerView, true);
        }
    }

    /**
     * true: 带出底部并开始加载(回调底部和 OnLoadMoreListener), 只在空闲且允许加载时生效;
     * false: 结束加载并收回底部
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (status != STATUS_DEFAULT || !loadMoreEnabled) {
                return;
            }
            if (footerView instanceof SwipeTrigger) {
                SwipeTrigger trigger = (SwipeTrigger) footerView;
                trigger.onPrepare();
                trigger.onMove(-getFooterHeight(), false);
                trigger.onRelease();
            }
            startLoadingMore();
        } else if (status == STATUS_LOADING_MORE) {
            status = STATUS_DEFAULT;
            resetTrigger(footerView, true);
        }
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        // Read only when a drag or setRefreshing(true) starts; a refresh already running goes on.
        this.refreshEnabled = refreshEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }
}
