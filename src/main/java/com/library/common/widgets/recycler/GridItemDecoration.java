/*
 * A grid decoration that adds one pixel below every cell, and one pixel to the right of every cell
 * outside the last column, then draws lines into those gaps. The column is worked out from the
 * adapter position and the GridLayoutManager span count.
 */
package com.library.common.widgets.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.library.common.R;

/**
 * 网格分割线: 每格下方一条横线, 除最后一列外右侧一条竖线, 都是 1px
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_SIZE = 1;
    private final Paint paint;

    public GridItemDecoration(Context context) {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.global_line_color));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The order is left, top, right, bottom: the right gap depends on the column, and the
        // bottom gap is always there, even in the last row.
        outRect.set(0, 0, isLastColumn(view, parent) ? 0 : DIVIDER_SIZE, DIVIDER_SIZE);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The edges include the margins, so the lines sit outside the child's margin box.
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            boolean lastColumn = isLastColumn(child, parent);
            // The bottom line also covers the corner under the vertical line.
            canvas.drawRect(left, bottom, lastColumn ? right : right + DIVIDER_SIZE, bottom + DIVIDER_SIZE, paint);
            if (!lastColumn) {
                canvas.drawRect(right, top, right + DIVIDER_SIZE, bottom, paint);
            }
        }
    }

    private boolean isLastColumn(View view, RecyclerView parent) {
        // Without a GridLayoutManager every item counts as the last column, so only horizontal
        // lines appear.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        // E.g. with 3 spans, positions 2, 5 and 8 are in the last column.
        return position % spanCount == spanCount - 1;
    }
}
