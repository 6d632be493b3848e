/*
 * Lists wallet transactions in a RecyclerView, with each row showing the type name, the time and
 * the amount. The base class's hooks forward to typed methods that inflate
 * wallet_details_item_list and fill the views. The adapter reads each row from currentItem cast to
 * WalletDetailsBean.ListBean rather than indexing data itself.
 */
package com.peltavan.fenqi.ui.my.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.my.bean.WalletDetailsBean;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

/**
 * The base adapter is raw, so currentItem must be cast to WalletDetailsBean.ListBean in
 * bindItemView.
 */
public class WalletDetailsAdapter extends BaseRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder viewHolder, int position) {
        bindItemView((ViewHolder) viewHolder, position);
    }

    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.wallet_details_item_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each of the three reads casts currentItem again, so the item must be a
     * WalletDetailsBean.ListBean.
     */
    public void bindItemView(ViewHolder holder, int position) {
        holder.mTvTime.setText(((WalletDetailsBean.ListBean) currentItem).getCreateTime());
        // Appending "" turns the amount into a String before it is passed to setText.
        holder.mTvDetails.setText(((WalletDetailsBean.ListBean) currentItem).getTransactionMoney() + "");
        holder.mTvTitle.setText(((WalletDetailsBean.ListBean) currentItem).getTransactionTypeName());

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_details)
        TextView mTvDetails;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
