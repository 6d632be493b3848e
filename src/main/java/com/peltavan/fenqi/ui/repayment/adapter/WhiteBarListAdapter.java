/*
 * Shows WhitebaeBean entries in list_item_repayment rows, using RepaymentListAdapter's holder. It
 * sets the period, amount, overdue fee, date and HTML status, and hides the interest and fenqi fee
 * lines. Binding reads the inherited currentItem.
 */
package com.peltavan.fenqi.ui.repayment.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.repayment.bean.RepaymentItemBean;
import com.library.common.utils.Tool;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

public class WhiteBarListAdapter extends BaseRecyclerAdapter<RepaymentItemBean.WhitebaeBean> {
    @Override

    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        // The cast matches createHolder, which builds RepaymentListAdapter.ViewHolder, not the
        // nested ViewHolder below.
        bindViewHolder((RepaymentListAdapter.ViewHolder) holder, position);

    }

    @Override


    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RepaymentListAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        View contentView = inflater.inflate(R.layout.list_item_repayment, parent, false);
        return new RepaymentListAdapter.ViewHolder(contentView);
    }

    public void bindViewHolder(RepaymentListAdapter.ViewHolder holder, int position) {
        holder.mTvCurrentPeriod.setText(currentItem.getStageTerm());
        // Appending an empty string turns the amount into text, whatever its type.
        holder.mTvSum.setText(currentItem.getRepaymentAmount() + "");
        // The fee message must parse as a number and is divided by 100 before display, so 1250
        // shows 逾期费¥12.5. An empty message clears the line so a reused row shows no old fee.
        if (!Tool.isEmpty(currentItem.getLateFeeMsg())) {
            holder.mTvOverdueFee.setText("逾期费¥" + (Double.valueOf(currentItem.getLateFeeMsg()) / 100));
        } else {
            holder.mTvOverdueFee.setText("");
        }
        holder.mTvRepaymentDate.setText(currentItem.getRepaymentTime());
        holder.mTvStatus.setText(Html.fromHtml(currentItem.getLateMsg()));
        // These two lines are hidden on every bind, so they never show in this list.
        holder.mTvInterest.setVisibility(View.GONE);
        holder.mTvFenqiFee.setVisibility(View.GONE);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_current_period)
        TextView mTvCurrentPeriod;
        @BindView(R.id.tv_sum)
        TextView mTvSum;
        @BindView(R.id.tv_interest)
        TextView mTvInterest;
        @BindView(R.id.tv_fenqi_fee)
        TextView mTvFenqiFee;
        @BindView(R.id.tv_overdue_fee)
        TextView mTvOverdueFee;
        @BindView(R.id.tv_repayment_date)
        TextView mTvRepaymentDate;
        @BindView(R.id.tv_status)
        TextView mTvStatus;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
