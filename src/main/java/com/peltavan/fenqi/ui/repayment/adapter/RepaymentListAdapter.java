/*
 * Fills repayment list rows from RepaymentListBean: period, debt, interest, an HTML status line,
 * an overdue fee shown only for overdue entries, and the repayment date. getItemViewType stores a
 * code in viewType based on getIs_fenqi() and returns the base adapter's type. createHolder
 * ignores viewType, so every row uses one layout and one holder.
 */
package com.peltavan.fenqi.ui.repayment.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.repayment.bean.RepaymentListBean;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

public class RepaymentListAdapter extends BaseRecyclerAdapter<RepaymentListBean> {

    /**
     * Codes stored in viewType: 101 when getIs_fenqi() is 2, otherwise 100.
     */
    private final int normalType = 100;
    private final int fenqiType = 101;
    /**
     * Holds the type decided by the latest getItemViewType call, which may be for another
     * position than the one bound next.
     */
    private int viewType;

    @Override

    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);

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
        // Only items whose getIs_fenqi() is 2 show their own period text. Any other value shows
        // the fixed text 1/1.
        if (currentItem.getIs_fenqi() != 2) {
            holder.mTvCurrentPeriod.setText("1/1");
        } else {
            holder.mTvCurrentPeriod.setText(currentItem.getCurrent_periods());
        }
        holder.mTvFenqiFee.setVisibility(View.GONE);
        holder.mTvSum.setText("¥" + currentItem.getDebt());
        holder.mTvInterest.setText("含服务费¥" + currentItem.getInterests());
        // An empty tip clears the status explicitly. Otherwise a recycled row would keep the
        // previous item's text, and that text would also drive the overdue check below.
        if (!TextUtils.isEmpty(currentItem.getText_tip())) {
            holder.mTvStatus.setText(Html.fromHtml(currentItem.getText_tip()));
        } else {
            holder.mTvStatus.setText("");
        }
        // This runs after the status is set because it reads the rendered text. Html.fromHtml
        // drops the tags, so the overdue marker is found even inside markup. For example, a tip of
        // <font>已逾期3天</font> makes the fee line show.
        if (holder.mTvStatus.getText().toString().indexOf("已逾期") != -1) {
            holder.mTvOverdueFee.setVisibility(View.VISIBLE);
            holder.mTvOverdueFee.setText("逾期费¥" + currentItem.getLate_fee());
        } else {
            holder.mTvOverdueFee.setVisibility(View.GONE);
        }
        holder.mTvRepaymentDate.setText("还款时间:" + currentItem.getPlan_fee_time());
    }

    @Override
    public int getItemViewType(int position) {
        //获取到父类方法的返回值
        int type = super.getItemViewType(position);
        if (type == 0) {
            // Subtracting the header count turns the adapter position into a data index: with one
            // header, position 3 reads data item 2. This branch runs only when the base type is 0.
            if (data.get(position - getHeaderCount()).getIs_fenqi() == 2) {
                viewType = fenqiType;
            } else {
                viewType = normalType;
            }
        }
        return super.getItemViewType(position);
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
