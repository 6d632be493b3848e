/*
 * A RecyclerView adapter that lays out adapter positions as headers, then the data list, then
 * footers. Each header or footer view is stored under its own view type, so onCreateViewHolder
 * wraps the stored view instead of asking the subclass. Data positions are shifted by the header
 * count before the subclass binds them and before click callbacks report them.
 */
package com.library.common.widgets.recycler;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类: 数据列表、头部/底部视图和条目点击。
 * 子类只实现 createItemViewHolder 和 bindItemView; 绑定时 currentItem 是当前条目,
 * position 是数据下标(不含头部)。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Every header/footer view gets its own view type from this counter, so a view that was
    // removed is never handed back by RecyclerView for a new one at the same index.
    private static final int EXTRA_VIEW_TYPE_START = 100000;
    private int nextExtraViewType = EXTRA_VIEW_TYPE_START;

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> data = new ArrayList<>();
    /**
     * Set just before each bindItemView call to the item being bound; this class does not update
     * it anywhere else.
     */
    protected T currentItem;

    private final List<Integer> headerTypes = new ArrayList<>();
    private final List<Integer> footerTypes = new ArrayList<>();
    /**
     * Maps a header or footer view type to its view. Data items use type 0, which is never a key
     * here because the counter starts far above 0.
     */
    private final SparseArrayCompat<View> extraViews = new SparseArrayCompat<>();
    private OnItemClick onItemClick;

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItemView(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context and inflater come from the first parent seen, so subclasses can use them in
        // createItemViewHolder.
        if (context == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        View extraView = extraViews.get(viewType);
        if (extraView != null) {
            return new ExtraViewHolder(extraView);
        }
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders wrap views that are already built, so they need no binding.
        if (isExtraPosition(position)) {
            return;
        }
        // E.g. with 2 headers, adapter position 4 binds data index 2.
        int dataPosition = position - getHeaderCount();
        currentItem = data.get(dataPosition);
        bindItemView(holder, dataPosition);
        // The listener is read at click time, so one set after binding still works.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the reported index stays right after items move;
                // NO_POSITION means the item is gone.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION && onItemClick != null) {
                    onItemClick.onItemClick(v, adapterPosition - getHeaderCount());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return headerTypes.size() + data.size() + footerTypes.size();
    }

    /**
     * 头部、底部返回各自的类型, 数据条目返回 0
     */
    @Override
    public int getItemViewType(int position) {
        if (position < headerTypes.size()) {
            return headerTypes.get(position);
        }
        // E.g. with 2 headers, 5 items and 1 footer: positions 0-1 are headers, 2-6 are items, and
        // position 7 gives footerIndex 7 - 2 - 5 = 0.
        int footerIndex = position - headerTypes.size() - data.size();
        if (footerIndex >= 0) {
            return footerTypes.get(footerIndex);
        }
        return 0;
    }

    private boolean isExtraPosition(int position) {
        return position < headerTypes.size() || position >= headerTypes.size() + data.size();
    }

    public List<T> getData() {
        // This is the live list, so a caller who changes it directly must also call a notify
        // method.
        return data;
    }

    public void addData(List<T> list) {
        // A null list adds nothing but still refreshes the list.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerTypes.size();
    }

    public void addHeaderView(View view) {
        // Each call takes the next type, so adding the same view twice creates two entries.
        int type = nextExtraViewType++;
        extraViews.put(type, view);
        headerTypes.add(type);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        int type = nextExtraViewType++;
        extraViews.put(type, view);
        footerTypes.add(type);
        notifyDataSetChanged();
    }

    public void clearHeaderViews() {
        for (Integer type : headerTypes) {
            extraViews.remove(type);
        }
        // The counter is not reset, so headers added later get new types.
        headerTypes.clear();
        notifyDataSetChanged();
    }

    public void clearFooterViews() {
        for (Integer type : footerTypes) {
            extraViews.remove(type);
        }
        footerTypes.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onItemClick(View view, int position);
    }

    private static class ExtraViewHolder extends RecyclerView.ViewHolder {
        ExtraViewHolder(View itemView) {
            super(itemView);
        }
    }
}
