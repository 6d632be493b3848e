/*
 * Lists cost entries in a RecyclerView, one row per ExpenseDetailBean showing its name and amount.
 * createItemViewHolder inflates the row layout and binds its labels; bindItemView fills them from
 * currentItem, which comes from BaseRecyclerAdapter.
 */
package com.peltavan.fenqi.ui.lend.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.lend.bean.ExpenseDetailBean;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

public class CostDetailsAdapter extends BaseRecyclerAdapter<ExpenseDetailBean> {
    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.cost_details_item_list, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, final int position) {

        holder.mTvCostType.setText(currentItem.getName());
        // The 元 suffix is appended to whatever getValue returns, so a value of 12.5 shows as
        // 12.5元; no number formatting is applied here.
        holder.mTvCost.setText(currentItem.getValue()+"元");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_cost_type)
        TextView mTvCostType;
        @BindView(R.id.tv_cost_)
        TextView mTvCost;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
