/*
 * Lists selectable coupons with a single-choice mark. bindItemView fills each row from currentItem
 * and shows the mark only on selectedPosition. setSelectedPosition moves the mark by refreshing
 * just the old and new rows.
 */
package com.peltavan.fenqi.ui.lend.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.lend.bean.CouponSelectorBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.TextViewUtil;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

public class CouponSelectorAdapter extends BaseRecyclerAdapter<CouponSelectorBean.ListBean> {
    /**
     * Starts at 0, so the first coupon is marked before any choice is made.
     */
    private int selectedPosition = 0;
    /**
     * Used only to know which row to refresh when the selection moves.
     */
    private int previousPosition;

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.list_item_selector_coupon, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, final int position) {
        // Both branches set visibility because recycled rows keep the mark's last state.
        if (position == selectedPosition ){
            holder.mIvSelector.setVisibility(View.VISIBLE);
        }else {
            holder.mIvSelector.setVisibility(View.GONE);
        }

        holder.mTvTitle.setText(currentItem.getTitle());
        holder.mTvValue.setText(currentItem.getDiscountView());
        // 单独设置货币符号或"折"字的字号
        String value = holder.mTvValue.getText().toString();
        // The text is read back from the view after setText. A "￥" wins, and "折" is checked only
        // when no "￥" exists; only the first occurrence is resized. For example, "￥50" enlarges
        // the span from index 0 to 1 to 20 sp.
        if (value.indexOf("￥") != -1){
            int firstIndex = value.indexOf("￥");
            TextViewUtil.setPartTextSize(holder.mTvValue, firstIndex, firstIndex + 1, ConvertUtil.sp2px(context, 20));
        }else if (value.indexOf("折") != -1){
            int firstIndex = value.indexOf("折");
            TextViewUtil.setPartTextSize(holder.mTvValue, firstIndex, firstIndex + 1, ConvertUtil.sp2px(context, 20));
        }

        holder.mTvCouponType.setText(currentItem.getCouponTypeView());
        holder.mTvDate.setText(currentItem.getTime());
        holder.mTvCondition.setText(currentItem.getUseCondition());

    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Negative positions and the already selected one are ignored. Moving from 0 to 3 records
        // 0 as previous and refreshes rows 0 and 3, so both rebind with the new mark state.
        if (position >= 0 && selectedPosition != position) {
            previousPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_value)
        TextView mTvValue;
        @BindView(R.id.tv_coupon_type)
        TextView mTvCouponType;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_condition)
        TextView mTvCondition;
        @BindView(R.id.iv_selector)
        ImageView mIvSelector;
        @BindView(R.id.tv_date)
        TextView mTvDate;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
