/*
 * Binds each black-card service row to its title, description and button text. It shades the
 * button from the row's tag together with the card status held by the adapter. Button clicks reach
 * the host through the child-click listener registered on every row.
 */
package com.peltavan.fenqi.ui.blackcard.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.blackcard.bean.BlackCardBean;

/**
 * 黑卡服务列表, 按钮点击交给 OnItemChildClickListener
 */
public class BlackCardListAdapter extends BaseQuickAdapter<BlackCardBean.ServiceListBean, BaseViewHolder> {
    /**
     * Card status from the last setStatus call, and 0 until the first call. Example: a row with
     * tag "0" gets an inactive button when status is 3 and an active one when status is 4.
     */
    private int status;

    public BlackCardListAdapter() {
        super(R.layout.list_item_black_card_service);
    }

    /**
     * 黑卡状态: 2 与 4 时已有额度
     */
    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackCardBean.ServiceListBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        TextView btnLend = helper.getView(R.id.btn_lend);
        tvTitle.setText(item.getTitle());
        tvDesc.setText(item.getDesc());
        btnLend.setText(item.getBtnText());
        // 借钱 looks active only with a card; 分期 always does. Both stay clickable.
        btnLend.setActivated(!TextUtils.equals("0", item.getTag()) || status == 2 || status == 4);
        helper.addOnClickListener(R.id.btn_lend);
    }
}
