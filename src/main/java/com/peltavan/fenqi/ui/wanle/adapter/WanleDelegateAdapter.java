/*
 * Supplies one block of a vlayout DelegateAdapter: a fixed number of items that all share one view
 * type, one layout resource and the LayoutHelper given at construction. onCreateViewHolder and
 * onBindViewHolder forward to createHolder and bindViewHolder.
 */
package com.peltavan.fenqi.ui.wanle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;

public class WanleDelegateAdapter extends DelegateAdapter.Adapter {
    private LayoutHelper layoutHelper;
    /**
     * The constructor, the only one, replaces these -1 defaults.
     */
    private int itemCount = -1;
    private int layoutResId = -1;
    private int viewType = -1;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public WanleDelegateAdapter(Context context, LayoutHelper layoutHelper, int count, int layoutResId, int viewType) {
        this.layoutHelper = layoutHelper;
        this.itemCount = count;
        this.layoutResId = layoutResId;
        this.context = context;
        this.viewType = viewType;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout places this block's items with the returned helper.
        return layoutHelper;
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Only the view type given at construction inflates layoutResId; any other type gets null.
        if (viewType == this.viewType) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
        }
        return null;
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {

    }


    @Override
    public int getItemCount() {
        // The count is fixed at construction, and nothing here changes it.
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }
}
