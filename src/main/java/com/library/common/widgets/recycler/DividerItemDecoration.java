/*
 * An item decoration for linear lists that reserves one pixel after every item except the last and
 * fills that gap with a line in the global line colour. getItemOffsets makes the gap and onDraw
 * paints into it. Both decide which item is last by comparing the adapter position with the
 * state's item count.
 */
package com.library.common.widgets.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.library.common.R;

/**
 * 列表分割线: 1px, 画在相邻两条之间(最后一条后面不画)
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    private static final int DIVIDER_SIZE = 1;
    private final Paint paint;
    private final int orientation;
    /**
     * Used only for horizontal lines; vertical lines span the list's full height inside its
     * padding.
     */
    private int paddingLeft;

    /**
     * @param orientation 列表方向, VERTICAL 时画横线, 否则画竖线
     */
    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.global_line_color));
    }

    /**
     * 横线左侧留出的距离(像素)
     */
    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // E.g. with 10 items, position 9 gets no offset, so no gap follows the last item.
        if (isLastItem(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, DIVIDER_SIZE);
        } else {
            outRect.set(0, 0, DIVIDER_SIZE, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLastItem(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                int left = parent.getPaddingLeft() + paddingLeft;
                int right = parent.getWidth() - parent.getPaddingRight();
                // The line starts right below the child and its margin; adding the translation
                // keeps it with an item while the item animates.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                canvas.drawRect(left, top, right, top + DIVIDER_SIZE, paint);
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                canvas.drawRect(left, top, left + DIVIDER_SIZE, bottom, paint);
            }
        }
    }

    /**
     * Uses adapter positions, so the check follows the data, not which children are on screen.
     */
    private boolean isLastItem(View view, RecyclerView parent, RecyclerView.State state) {
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }
}
