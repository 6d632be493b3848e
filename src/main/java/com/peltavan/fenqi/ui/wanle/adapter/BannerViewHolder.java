/*
 * Builds and fills the page view for each live entry in the MZBanner carousel. createView inflates
 * the page and keeps its ImageView in a field. onBind later loads the entry's picture into that
 * same view, so each holder serves one page and createView must run first.
 */
package com.peltavan.fenqi.ui.wanle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.wanle.bean.WanLeBean;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerViewHolder implements MZViewHolder<WanLeBean.LiveList> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.wanle_item_banner_view, null);
        imageView = (ImageView) view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void onBind(Context context, int position, WanLeBean.LiveList data) {
        Glide.with(context).load(data.getPicUrl())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.ic_video)
                .error(R.mipmap.ic_video).into(imageView);
    }
}
