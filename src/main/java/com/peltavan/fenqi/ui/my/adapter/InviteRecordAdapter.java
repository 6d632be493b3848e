/*
 * Lists invitation records in a RecyclerView, one row per InviteRecordBean.InvitationDetailList,
 * with each row showing time, invitee name and award amount. The base class's two untyped hooks
 * forward to typed methods that inflate invite_record_list_item and fill the three text views.
 * Each row's text is read from data at the row's position.
 */
package com.peltavan.fenqi.ui.my.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.my.bean.InviteRecordBean;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

public class InviteRecordAdapter extends BaseRecyclerAdapter<InviteRecordBean.InvitationDetailList> {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Delegates to the typed creator so the base class receives this ViewHolder type.
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder viewHolder, int position) {
        bindItemView((ViewHolder) viewHolder, position);
    }

    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.invite_record_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each field is read with data.get(position), so position must be a valid index into data.
     */
    public void bindItemView(ViewHolder holder, int position) {
        holder.mTvInviteTime.setText(data.get(position).getInvite_time());
        holder.mTvInviteName.setText(data.get(position).getInvite_name());
        // The award value is joined with the 元 suffix by string concatenation before it is shown.
        holder.mTvAwardMoney.setText(data.get(position).getAward_money()+"元");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_invite_time)
        TextView mTvInviteTime;
        @BindView(R.id.tv_invite_name)
        TextView mTvInviteName;
        @BindView(R.id.tv_award_money)
        TextView mTvAwardMoney;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
