/*
 * Shows activity entries as tabs of equal width, each with its title and a remote icon drawn to
 * the right of the text. addData records the longest title among all the lists ever added, and
 * bindItem pads shorter titles up to that length, so data has to come in through addData before
 * rows bind. The base adapter calls bindItemView and createItemViewHolder, which forward to
 * bindItem and createHolder.
 */
package com.peltavan.fenqi.ui.wanle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.wanle.bean.WanLeBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

import java.util.List;

public class ActivityAdapter extends BaseRecyclerAdapter<WanLeBean.ActivityList> {
    /**
     * Length of the longest title seen by addData. It only grows, across every batch added.
     */
    private int maxTitleLength;

    /**
     * The cast holds because createItemViewHolder only returns this adapter's ViewHolder.
     */
    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void addData(List data) {
        super.addData(data);
        // Example: titles "ab" and "abcd" give 4, so a later bind of "ab" appends 2 padding
        // spaces.
        for (int i = 0; i < data.size(); i++) {
            if (maxTitleLength < ((WanLeBean.ActivityList) data.get(i)).getActivityTitle().length()) {
                maxTitleLength = ((WanLeBean.ActivityList) data.get(i)).getActivityTitle().length();
            }
        }
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.wanle_activity_list_item, parent, false);
        return new ViewHolder(view);
    }


    public void bindItem(final ViewHolder holder, int position) {
        // pad shorter titles with ideographic spaces so all tabs have the same width
        if (currentItem.getActivityTitle().length() < maxTitleLength) {
            StringBuilder stringBuilder = new StringBuilder(currentItem.getActivityTitle());
            for (int i = 0; i < maxTitleLength - currentItem.getActivityTitle().length(); i++) {
                stringBuilder.append("　");
            }
            // Only the text is set here; the icon arrives later through the Glide target below.
            holder.mTvTab.setText(stringBuilder.toString());
        } else {
            holder.mTvTab.setText(currentItem.getActivityTitle());
        }

        // The icon is loaded at a 50dp square into a target on the tab, so a rebind cancels the
        // tab's earlier load, and shown at the right of the tab text, not in a separate ImageView.
        Glide.with(context).load(currentItem.getActivityImg())
                .placeholder(R.drawable.image_default)
                .error(R.drawable.image_default)
                .override(ConvertUtil.dp2px(context, 50.0F), ConvertUtil.dp2px(context, 50.0F))
                .into(new ViewTarget<TextView, GlideDrawable>(holder.mTvTab) {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                                                GlideAnimation<? super GlideDrawable>
                                                        glideAnimation) {
                        // setCompoundDrawables draws a drawable at the bounds it already has, so
                        // they are set to the same 50dp square before the icon is attached.
                        resource.setBounds(0, 0, ConvertUtil.dp2px(context, 50.0F),
                                ConvertUtil.dp2px(context, 50.0F));
                        holder.mTvTab.setCompoundDrawables(null, null, resource,
                                null);
                    }
                });
    }


    /**
     * Holds the tab TextView. ButterKnife.bind in the constructor fills mTvTab through the
     * generated binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tab)
        TextView mTvTab;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
