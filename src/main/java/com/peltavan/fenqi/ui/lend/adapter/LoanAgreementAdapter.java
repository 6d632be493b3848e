/*
 * Lists loan agreements by title. Like MembershipPrivilegesAdapter, it gives BaseRecyclerAdapter a
 * type argument, here AgreementListBean, so bindAgreement reads currentItem with no cast. Creation
 * and binding go through inflateAgreementItem and bindAgreement.
 */
package com.peltavan.fenqi.ui.lend.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.lend.bean.LoanAgreementBean;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

/**
 * 借款协议列表
 */
public class LoanAgreementAdapter extends BaseRecyclerAdapter<LoanAgreementBean.AgreementListBean> {
    /**
     * 绑定列表项数据
     */
    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        bindAgreement((ViewHolder) holder, position);
    }


    /**
     * 创建列表项布局
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return inflateAgreementItem(parent, viewType);
    }

    public ViewHolder inflateAgreementItem(ViewGroup parent, int viewType) {
        // The parent supplies layout parameters for the row, but with attachToRoot false the view
        // is left for RecyclerView to attach.
        View view = inflater.inflate(R.layout.loan_agreement_item_list,
                parent, false);
        return new ViewHolder(view);
    }

    /**
     * Only the title is shown.
     */
    public void bindAgreement(ViewHolder holder, int position) {

        // A null title goes straight to setText, which a TextView shows as empty text.
        holder.mTvAgreement.setText(currentItem.getAgreement_title());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_agreement)
        TextView mTvAgreement;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
