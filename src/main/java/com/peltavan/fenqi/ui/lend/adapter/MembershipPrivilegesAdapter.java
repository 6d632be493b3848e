/*
 * Shows membership privileges as rows of a title and a picture. It extends BaseRecyclerAdapter
 * typed with PrivilegesBean, so bindPrivilege reads currentItem without a cast. The title goes
 * straight into the TextView, while the picture is loaded asynchronously through Glide into the
 * row's ImageView.
 */
package com.peltavan.fenqi.ui.lend.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.my.bean.MembershipPrivilegesBean;
import com.library.common.widgets.glide.GlideRoundTransform;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

/**
 * 会员
 */
public class MembershipPrivilegesAdapter extends BaseRecyclerAdapter<MembershipPrivilegesBean.LevelListBean.PrivilegesBean> {
    /**
     * 绑定列表项数据
     */
    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        bindPrivilege((ViewHolder) holder, position);
    }


    /**
     * 创建列表项布局
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return inflatePrivilegeItem(parent, viewType);
    }

    public ViewHolder inflatePrivilegeItem(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_membership_privileges,
                parent, false);
        return new ViewHolder(view);
    }

    public void bindPrivilege(ViewHolder holder, int position) {

        holder.mTvItemShow.setText(currentItem.getActivity_title());
        // Glide ties the request to context and replaces any earlier request on the same
        // ImageView, so a recycled row does not end up showing an older item's picture. The jqqd
        // drawable covers both the wait and a failed or null source. GlideRoundTransform, built
        // with 8, is applied to the loaded image.
        Glide
                .with(context)
                .load(currentItem.getActivity_img())
                .placeholder(R.mipmap.jqqd)
                .error(R.mipmap.jqqd)
                .transform(new GlideRoundTransform(context, 8))
                .into(holder.mItemView);


    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_show)
        TextView mTvItemShow;
        @BindView(R.id.iv_item_img)
        ImageView mItemView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
