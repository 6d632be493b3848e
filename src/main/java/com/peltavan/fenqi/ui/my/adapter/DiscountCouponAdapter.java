/*
 * Shows a list of discount coupons in a RecyclerView, one row per DiscountCouponBean.ListBean,
 * using the inflater, data, context and currentItem supplied by BaseRecyclerAdapter. The two
 * base-class hooks forward to typed methods, which inflate discount_coupon_item_list and then fill
 * the row's views. The type string passed to the constructor decides whether rows show the normal
 * background or a gray one with a status image. Because holders are recycled, every branch sets
 * both the margin and the visibility again instead of relying on earlier values.
 */
package com.peltavan.fenqi.ui.my.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.my.bean.DiscountCouponBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.TextViewUtil;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

public class DiscountCouponAdapter extends BaseRecyclerAdapter<DiscountCouponBean.ListBean> {
    /**
     * "1" shows the normal coupon background; other types show a used or expired mark.
     */
    private String type;

    /**
     * type is stored as given; a null type fails "1".equals(type) and takes the gray branch in
     * bindItemView.
     */
    public DiscountCouponAdapter(String type) {
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Bridges the base class's untyped hook to the typed creator below.
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast assumes every holder came from createItemViewHolder above, which only creates
        // this ViewHolder type.
        bindItemView((ViewHolder) viewHolder, position);
    }

    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.discount_coupon_item_list, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemView(ViewHolder holder, int position) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only the last row gets a 10dp bottom gap; with 5 items, position 4 gets it. Every other
        // row resets the gap to 0 so that a recycled holder that once showed the last row does not
        // keep it.
        if (position == data.size() - 1) {
            lp.bottomMargin = ConvertUtil.dp2px(context, 10);
        } else {
            lp.bottomMargin = 0;
        }
        holder.itemView.setLayoutParams(lp);

        holder.mTvMoney.setText(data.get(position).getDiscountView());
        holder.mTvTitle.setText(data.get(position).getTitle());
        holder.mTvCondition.setText(data.get(position).getUseCondition());
        holder.mTvDate.setText(data.get(position).getTime());
        holder.mTvDiscountCouponType.setText(data.get(position).getCouponTypeView());

        if (data.get(position).getDiscountView().contains("\uffe5")) {
            TextViewUtil.setPartTextSize(holder.mTvMoney, 0, 1, ConvertUtil.sp2px(context, 20));
        }

        // If the text contains 折, its last character is enlarged. For a 3-character string the
        // span runs from 2 to 3. This check does not depend on the one above, so a string holding
        // both characters gets both spans.
        if (data.get(position).getDiscountView().contains("折")) {
            TextViewUtil.setPartTextSize(holder.mTvMoney, data.get(position).getDiscountView().length() - 1, data.get(position).getDiscountView().length(), ConvertUtil.sp2px(context, 20));
        }

        // With type "1" the row uses youhuiquan_bg and hides the status image. Any other type uses
        // the hui background and shows yishiyong when currentItem's status is 2, or yiguoqi for
        // every other status.
        if ("1".equals(type)) {
            holder.mRlType.setBackgroundResource(R.mipmap.youhuiquan_bg);
            // Hiding the image here is needed because a recycled holder may still have it visible
            // from a gray row.
            holder.mIvIsShow.setVisibility(View.GONE);
        } else {
            if (currentItem.getStatus() == 2) {
                holder.mRlType.setBackgroundResource(R.mipmap.hui);
                holder.mIvIsShow.setVisibility(View.VISIBLE);
                holder.mIvIsShow.setBackgroundResource(R.mipmap.yishiyong);
            } else {
                holder.mRlType.setBackgroundResource(R.mipmap.hui);
                holder.mIvIsShow.setVisibility(View.VISIBLE);
                holder.mIvIsShow.setBackgroundResource(R.mipmap.yiguoqi);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_type)
        RelativeLayout mRlType;
        @BindView(R.id.tv_discount_coupon_type)
        TextView mTvDiscountCouponType;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_condition)
        TextView mTvCondition;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.iv_is_show)
        ImageView mIvIsShow;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
