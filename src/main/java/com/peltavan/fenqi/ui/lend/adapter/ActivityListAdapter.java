/*
 * Shows activity banners in a RecyclerView list, each image loaded with rounded corners and sized
 * to a fixed aspect ratio. An overlay label appears on items whose actStatus is "0".
 * createItemViewHolder inflates the row and binds its views; bindItemView fills it from
 * currentItem, which comes from BaseRecyclerAdapter.
 */
package com.peltavan.fenqi.ui.lend.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.lend.bean.ActivityListBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.widgets.glide.GlideRoundTransform;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

public class ActivityListAdapter extends BaseRecyclerAdapter<ActivityListBean> {
    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_activity, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(final ViewHolder holder, int position) {

        // 图片宽高比固定为 2.2:1
        holder.ivActivity.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(holder.ivActivity.getWidth(), ((int) (holder.ivActivity.getWidth() / 2.2)));
                holder.ivActivity.setLayoutParams(imageParams);
                FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(holder.ivActivity.getWidth(), ((int) (holder.ivActivity.getWidth() / 2.2)));
                holder.tvOverdue.setLayoutParams(overlayParams);
            }
        });

        // Both branches set visibility because recycled rows keep the state of the item they last
        // showed.
        if ("0".equals(currentItem.getActStatus())){
            holder.tvOverdue.setVisibility(View.VISIBLE);
        }else {
            holder.tvOverdue.setVisibility(View.GONE);
        }


        // The default banner image fills the slot while loading and replaces the image if loading
        // fails; corners are rounded with radius 8.
        Glide.with(context).load(currentItem.getActImage())
                .placeholder(R.mipmap.icon_banner_default)
                .error(R.mipmap.icon_banner_default)
                .transform(new GlideRoundTransform(context, 8))
                .into(holder.ivActivity);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Only the last row gets a 10 dp bottom margin. Every other row is reset to 0, because a
        // recycled row may have been the last one before.
        if (position == getData().size() -1){
            layoutParams.bottomMargin = ConvertUtil.dp2px(context,10);
        }else {
            layoutParams.bottomMargin = 0;
        }
        holder.itemView.setLayoutParams(layoutParams);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_activity)
        ImageView ivActivity;
        @BindView(R.id.tv_overdue)
        TextView tvOverdue;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
