/*
 * Shows each game entry as a single image loaded from its picture URL. The base adapter's
 * bindItemView and createItemViewHolder forward to bindViewHolder and createHolder, and each row
 * inflates the game list item layout.
 */
package com.peltavan.fenqi.ui.wanle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.wanle.bean.WanLeBean;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

public class WanleGanmeAdapter extends BaseRecyclerAdapter {
    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.wanle_item_game_list, parent, false));
    }


    public void bindViewHolder(final ViewHolder holder, int position) {
        // The inherited currentItem is cast to WanLeBean.GameList, so the adapter must hold only
        // game entries. DiskCacheStrategy.NONE keeps images out of the disk cache, and the app
        // icon shows while loading and on failure.
        Glide.with(context).load(((WanLeBean.GameList) currentItem).getPicUrl())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.ic_app)
                .error(R.mipmap.ic_app).into(holder.mIvBanner);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_banner)
        ImageView mIvBanner;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
