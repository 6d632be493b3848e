/*
 * Shows rows of per-period repayment figures. Row creation and binding pass through
 * inflateDetailItem and bindDetail. bindDetail casts the base class's currentItem to
 * InstallmentDetailsListBean.DetailBean and writes five labels from it, each a getter value
 * wrapped in fixed prefix or suffix text.
 */
package com.peltavan.fenqi.ui.lend.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.lend.bean.InstallmentDetailsListBean;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

/**
 * 分期详情
 */
public class InstallmentDetailsAdapter extends BaseRecyclerAdapter {
    /**
     * 绑定列表项数据
     */
    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        bindDetail((ViewHolder) holder, position);
    }


    /**
     * 创建列表项布局
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return inflateDetailItem(parent, viewType);
    }

    public ViewHolder inflateDetailItem(ViewGroup parent, int viewType) {
        // Using attachToRoot false lets RecyclerView attach the row itself while still applying
        // the parent's layout parameters.
        View view = inflater.inflate(R.layout.installment_details_item_list,
                parent, false);
        return new ViewHolder(view);
    }

    public void bindDetail(ViewHolder holder, int position) {
        // For nowPeriod 3, perMoney 100.00 and perFqf 5.00, the rows read "3期", "¥100.00" and
        // "含分期费5.00元". Concatenation turns a null getter result into the text "null" rather than
        // throwing.
        holder.mTvRepaymentLimit.setText(((InstallmentDetailsListBean.DetailBean) currentItem).getNowPeriod() + "期");
        holder.mTvRepaymentTime.setText("还款时间:" + ((InstallmentDetailsListBean.DetailBean) currentItem).getRepayDateString());
        holder.mTvRepaymentMoney.setText("¥" + ((InstallmentDetailsListBean.DetailBean) currentItem).getPerMoney());
        holder.mTvRepaymentCost.setText("含分期费" + ((InstallmentDetailsListBean.DetailBean) currentItem).getPerFqf() + "元");
        // Each of the five labels recasts currentItem, so all of them depend on it being a
        // DetailBean.
        holder.mTvInterest.setText("利息" + ((InstallmentDetailsListBean.DetailBean) currentItem).getPerInterest() + "元");

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_repayment_limit)
        TextView mTvRepaymentLimit;
        @BindView(R.id.tv_repayment_time)
        TextView mTvRepaymentTime;
        @BindView(R.id.tv_repayment_money)
        TextView mTvRepaymentMoney;
        @BindView(R.id.tv_repayment_cost)
        TextView mTvRepaymentCost;
        @BindView(R.id.tv_interest)
        TextView mTvInterest;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
