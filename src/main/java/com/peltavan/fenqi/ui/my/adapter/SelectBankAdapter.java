/*
 * Shows a list of bank cards to choose from, marking one row, picked by position, with a
 * right-hand icon. The base class's hooks forward to typed methods that inflate select_bank_item
 * and fill each row from currentItem cast to BankListBean.BankList. Each row shows the bank logo,
 * loaded by Glide, and the bank name followed by the card's last four characters in parentheses.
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

import com.bumptech.glide.Glide;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.my.bean.BankListBean;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

/**
 * The base adapter is raw here, so items are cast to BankListBean.BankList when a row is bound.
 */
public class SelectBankAdapter extends BaseRecyclerAdapter {
    /**
     * Position of the row that shows the check icon; the constructor sets it, replacing the
     * default of 0.
     */
    private int selectedPosition = 0;
    /**
     * Scratch value rewritten on every bind; it holds only the suffix of the row bound most
     * recently.
     */
    private String cardSuffix;

    public SelectBankAdapter(int selectedPosition) {
        super();
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder viewHolder, int position) {
        bindItemView((ViewHolder) viewHolder, position);
    }

    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.select_bank_item, parent, false));
    }

    public void bindItemView(ViewHolder holder, int position) {
        // Only the row at selectedPosition shows the icon. Others hide it explicitly because
        // holders are reused.
        if (position == selectedPosition) {
            holder.mRightIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mRightIcon.setVisibility(View.GONE);
        }
        final BankListBean.BankList bankList = (BankListBean.BankList) currentItem;
        Glide.with(context).load(bankList.getBankImg()).into(holder.mBankImg);
        // Cards longer than four characters keep only their last four, so "1234567890" becomes
        // "7890". Shorter numbers such as "123" are shown whole.
        if (bankList.getCard_no().length() > 4) {
            cardSuffix = bankList.getCard_no().substring(bankList.getCard_no().length() - 4, bankList.getCard_no().length());
        } else {
            cardSuffix = bankList.getCard_no();
        }
        // For example, bank name "Bank" with suffix "7890" is shown as "Bank(7890)".
        holder.mBankName.setText(bankList.getBankName() + "(" + cardSuffix + ")");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        RelativeLayout mRlItem;
        @BindView(R.id.bankImg)
        ImageView mBankImg;
        @BindView(R.id.bankName)
        TextView mBankName;
        @BindView(R.id.right_icon)
        ImageView mRightIcon;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
