/*
 * Shows each authentication item as a row with its title and a status label. The binding and the
 * view holder are static and package-visible, so SelectInfomationAdapter reuses them for its own
 * list.
 */
package com.peltavan.fenqi.ui.authentication.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.authentication.bean.AuthenticationinformationBean;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

/**
 * 认证中心的认证项: 名称与认证状态
 */
public class PerfectInformationAdapter extends BaseRecyclerAdapter<AuthenticationinformationBean> {

    /**
     * Sets the inherited context and inflater that createItemViewHolder uses.
     */
    public PerfectInformationAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_perfect_information, parent, false));
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        // Binds the base class's currentItem; position is not read here.
        bindItem((ViewHolder) holder, currentItem);
    }

    /**
     * Tag 0 gets an empty label whatever its status. Otherwise status 1 shows the verified text in
     * black_9, and any other value, such as 0 or 2, shows the unverified text in theme_color.
     */
    static void bindItem(ViewHolder holder, AuthenticationinformationBean item) {
        holder.mTvTitle.setText(item.getTitle());
        // 选填资料入口 (tag 0) 只显示箭头
        if (item.getTag() == 0) {
            holder.mTvStatus.setText("");
        } else if (item.getStatus() == 1) {
            holder.mTvStatus.setText("已认证");
            holder.mTvStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black_9));
        } else {
            holder.mTvStatus.setText("未认证");
            holder.mTvStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.theme_color));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
