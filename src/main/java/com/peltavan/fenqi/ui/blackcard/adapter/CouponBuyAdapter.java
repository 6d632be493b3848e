/*
 * Plain RecyclerView adapter that lists the coupons of a coupon pack. setData swaps in the whole
 * list and redraws, onBindViewHolder fills each row's amount, title and condition from it, and
 * getItemCount reports its size.
 */
package com.peltavan.fenqi.ui.blackcard.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.blackcard.bean.BuyCouponBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 券包内的券
 */
public class CouponBuyAdapter extends RecyclerView.Adapter<CouponBuyAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before any setData call.
     */
    private List<BuyCouponBean.CouponListBean> data = new ArrayList<>();

    public void setData(List<BuyCouponBean.CouponListBean> data) {
        // A null list becomes an empty one. A non-null list is kept by reference, not copied, so
        // later changes the caller makes to it appear only after another notify.
        this.data = data == null ? new ArrayList<BuyCouponBean.CouponListBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_coupon_buy, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BuyCouponBean.CouponListBean item = data.get(position);
        // The amount is shown exactly as sent, with only the yuan sign prepended: "20" appears as
        // ￥20.
        holder.mTvMoney.setText("￥" + item.getMoney());
        holder.mTvTitle.setText(item.getTitle());
        holder.mTvCondition.setText(item.getCondition());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvMoney;
        TextView mTvTitle;
        TextView mTvCondition;

        ViewHolder(View view) {
            super(view);
            mTvMoney = (TextView) view.findViewById(R.id.tv_money);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvCondition = (TextView) view.findViewById(R.id.tv_condition);
        }
    }
}
