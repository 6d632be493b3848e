/*
 * Shows a list of transaction records in a RecyclerView, one row per TransactionRecordListBean,
 * with title, time and a status line. The base class's untyped hooks forward to typed methods that
 * inflate transaction_record_item_list and fill the three text views from data at the row's
 * position. The status text is parsed as HTML, so markup in it shows as styling.
 */
package com.peltavan.fenqi.ui.my.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.my.bean.TransactionRecordListBean;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

/**
 * Typed on TransactionRecordListBean, so data.get(position) returns beans without a cast.
 */
public class TransactionRecordAdapter extends BaseRecyclerAdapter<TransactionRecordListBean> {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder viewHolder, int position) {
        bindItemView((ViewHolder) viewHolder, position);
    }

    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.transaction_record_item_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Reads each field with data.get(position), so position must be a valid index into data.
     */
    public void bindItemView(ViewHolder holder, int position) {
        holder.tv_transaction_title.setText(data.get(position).getTitle());
        holder.tv_transaction_time.setText(data.get(position).getTime());
        // Html.fromHtml turns the text into a styled Spanned, so tags such as <font> style the
        // text instead of appearing in it.
        holder.tv_transaction_status.setText(Html.fromHtml(data.get(position).getText()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_transaction_title)
        TextView tv_transaction_title;
        @BindView(R.id.tv_transaction_time)
        TextView tv_transaction_time;
        @BindView(R.id.tv_transaction_status)
        TextView tv_transaction_status;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
