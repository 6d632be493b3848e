package com.peltavan.fenqi.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.lend.adapter.DiscountCouponAdapter;
import com.peltavan.fenqi.ui.lend.bean.CouponDiscountBean;
import com.library.common.base.BaseDialogFragment;

/**
 * 首页优惠券弹窗
 */
public class DiscountCouponDialog extends BaseDialogFragment implements View.OnClickListener {

    public static DiscountCouponDialog newInstance(CouponDiscountBean bean) {
        DiscountCouponDialog fragment = new DiscountCouponDialog();
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_discount_coupon, container, false);
        RecyclerView mRvCoupon = (RecyclerView) view.findViewById(R.id.rv_coupon);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_use).setOnClickListener(this);
        CouponDiscountBean bean = (CouponDiscountBean) getArguments().getSerializable("bean");
        DiscountCouponAdapter adapter = new DiscountCouponAdapter();
        mRvCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvCoupon.setAdapter(adapter);
        if (bean.getDiscount_coupon_list() != null) {
            adapter.addData(bean.getDiscount_coupon_list());
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        getDialog().getWindow().setLayout((int) (outMetrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
