/*
 * Lists the optional items with the same row layout, view holder and binding as
 * PerfectInformationAdapter, so both lists look and behave alike. It inflates rows with the
 * inherited inflater and binds the base class's currentItem.
 */
package com.peltavan.fenqi.ui.authentication.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.authentication.bean.AuthenticationinformationBean;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

/**
 * 选填资料列表, 条目与认证中心相同
 */
public class SelectInfomationAdapter extends BaseRecyclerAdapter<AuthenticationinformationBean> {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new PerfectInformationAdapter.ViewHolder(inflater.inflate(R.layout.list_item_perfect_information, parent, false));
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        PerfectInformationAdapter.bindItem((PerfectInformationAdapter.ViewHolder) holder, currentItem);
    }
}
