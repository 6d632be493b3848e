package com.alibaba.android.vlayout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Alibaba vlayout's DelegateAdapter (not served by any registry here): one
 * RecyclerView adapter made of several section adapters shown one after another, each laid out by
 * the LayoutHelper it returns, on a plain RecyclerView with a VirtualLayoutManager.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final VirtualLayoutManager layoutManager;
    /**
     * True: the sections' own view types are used as they are, so they must not clash. False:
     * each (section, view type) pair gets a view type of its own.
     */
    private final boolean hasConsistItemType;
    private final List<Adapter> adapters = new ArrayList<>();
    private final List<LayoutHelper> helpers = new ArrayList<>();
    private final List<Adapter> typeAdapters = new ArrayList<>();
    private final List<Integer> typeKeys = new ArrayList<>();
    private final List<Integer> localTypes = new ArrayList<>();
    private final RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
        private final Paint paint = new Paint();

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position != RecyclerView.NO_POSITION && position < getItemCount()) {
                int[] at = locate(position);
                outRect.top = helpers.get(at[0]).getItemOffsetTop(at[1]);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION && position < getItemCount()) {
                    int bgColor = helpers.get(locate(position)[0]).bgColor;
                    if (bgColor != 0) {
                        paint.setColor(bgColor);
                        c.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), paint);
                    }
                }
            }
        }
    };

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.layoutManager = layoutManager;
        this.hasConsistItemType = hasConsistItemType;
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return DelegateAdapter.this.layoutManager.getSpanCount() / helpers.get(locate(position)[0]).getSpanCount();
            }
        });
    }

    /**
     * A section: its items, and the LayoutHelper that places them.
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    public void setAdapters(List<Adapter> adapters) {
        this.adapters.clear();
        this.adapters.addAll(adapters);
        sectionsChanged();
    }

    public void removeAdapters(List<Adapter> adapters) {
        this.adapters.removeAll(adapters);
        sectionsChanged();
    }

    public void clear() {
        adapters.clear();
        sectionsChanged();
    }

    private void sectionsChanged() {
        helpers.clear();
        typeAdapters.clear();
        typeKeys.clear();
        localTypes.clear();
        // the columns of the whole list: a multiple of every section's column count
        int spanCount = 1;
        for (Adapter adapter : adapters) {
            LayoutHelper helper = adapter.onCreateLayoutHelper();
            helpers.add(helper);
            spanCount = lcm(spanCount, helper.getSpanCount());
        }
        layoutManager.setSpanCount(spanCount);
        notifyDataSetChanged();
    }

    private static int lcm(int a, int b) {
        int x = a;
        int y = b;
        while (y != 0) {
            int t = x % y;
            x = y;
            y = t;
        }
        return a / x * b;
    }

    /**
     * The section of a position and the position inside that section.
     */
    private int[] locate(int position) {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < start + count) {
                return new int[]{i, position - start};
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("position " + position + ", count " + start);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        Adapter adapter = adapters.get(at[0]);
        int localType = adapter.getItemViewType(at[1]);
        int key = hasConsistItemType ? localType : typeAdapters.size();
        for (int i = 0; i < typeAdapters.size(); i++) {
            if (typeAdapters.get(i) == adapter && localTypes.get(i) == localType) {
                return typeKeys.get(i);
            }
        }
        typeAdapters.add(adapter);
        typeKeys.add(key);
        localTypes.add(localType);
        return key;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int i = typeKeys.indexOf(viewType);
        return typeAdapters.get(i).onCreateViewHolder(parent, localTypes.get(i));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        adapters.get(at[0]).onBindViewHolder(holder, at[1]);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(decoration);
    }
}
