/*
 * Shows discount coupons, each row giving a coupon's type, value and condition. The
 * BaseRecyclerAdapter overrides hand off to inflateCouponItem and bindCoupon. bindCoupon casts the
 * base class's currentItem to CouponDiscountBean.DiscountCouponList before reading it, then
 * resizes parts of the value text depending on which marker characters the value holds.
 */
package com.peltavan.fenqi.ui.lend.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.lend.bean.CouponDiscountBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.TextViewUtil;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

/**
 * 优惠券
 */
public class DiscountCouponAdapter extends BaseRecyclerAdapter {
    /**
     * 绑定列表项数据
     */
    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        bindCoupon((ViewHolder) holder, position);
    }


    /**
     * 创建列表项布局
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return inflateCouponItem(parent, viewType);
    }

    public ViewHolder inflateCouponItem(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row layout's size attributes without
        // attaching the view, which RecyclerView does itself.
        View view = inflater.inflate(R.layout.list_item_discount_coupon,
                parent, false);
        return new ViewHolder(view);
    }

    public void bindCoupon(ViewHolder holder, int position) {
        // A currentItem of another type throws ClassCastException here, and a null value makes the
        // lastIndexOf checks below throw NullPointerException.
        String discount_coupon_type = ((CouponDiscountBean.DiscountCouponList) currentItem).getDiscount_coupon_type();
        String discount_coupon_value = ((CouponDiscountBean.DiscountCouponList) currentItem).getDiscount_coupon_value();
        holder.mTvMortgageSecurities.setText(discount_coupon_type);
        holder.mTvMoney.setText(discount_coupon_value);
        // For "8.5折" lastIndexOf gives 3 and length gives 4, so only the trailing 折 is set to
        // 23sp, converted to pixels.
        if (discount_coupon_value.lastIndexOf("折") != -1) {
            TextViewUtil.setPartTextSize(holder.mTvMoney,
                    discount_coupon_value.lastIndexOf("折"),
                    discount_coupon_value.length(),
                    ConvertUtil.sp2px(context, 23));
        }
        holder.mTvTitle.setText(((CouponDiscountBean.DiscountCouponList) currentItem).getDiscount_coupon_condition());
        // The test asks only whether the full-width ￥ appears, and the resized range is fixed at
        // [0,1), so for "￥20" the sign is set to 12sp. The ¥ that InstallmentDetailsAdapter
        // prepends is a different character and would not match this test.
        if (discount_coupon_value.lastIndexOf("￥") != -1) {
            TextViewUtil.setPartTextSize(holder.mTvMoney,
                    0,
                    1,
                    ConvertUtil.sp2px(context, 12));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_mortgage_securities)
        TextView mTvMortgageSecurities;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tv_title)
        TextView mTvTitle;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
