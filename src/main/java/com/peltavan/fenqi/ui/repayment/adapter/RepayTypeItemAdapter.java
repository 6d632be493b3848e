/*
 * Lists payment types as rows that each hold a single title view. Each title is padded to a common
 * width and gets an icon, loaded by Glide, on its left side. The base adapter calls
 * createItemViewHolder and bindItemView, which forward to createHolder and bindViewHolder. Binding
 * reads the inherited currentItem rather than indexing by position. setTitleWidth must be called
 * before rows bind for the padding to take effect.
 */
package com.peltavan.fenqi.ui.repayment.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.repayment.bean.RepaymentItemBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.widgets.CenterTextView;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

public class RepayTypeItemAdapter extends BaseRecyclerAdapter<RepaymentItemBean.PayType> {
    /**
     * Target title length in characters. It stays 0 until set, which leaves every title unpadded.
     */
    private int titleWidth;
    /**
     * Glide loads are tied to this fragment's lifecycle.
     */
    private Fragment fragment;

    @Override

    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder always returns this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override


    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public RepayTypeItemAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public RepayTypeItemAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new RepayTypeItemAdapter.ViewHolder(inflater.inflate(R.layout.repay_type_item_list, parent, false));
    }

    public void bindViewHolder(final RepayTypeItemAdapter.ViewHolder holder, int position) {
        // titleWidth is the target title length in characters and is set through setTitleWidth
        // before binding.
        int diffNum = getTitleWidth() - currentItem.getTitle().length();
        // Example: a titleWidth of 4 and a three-character title give a diffNum of 1, so one
        // full-width space is appended. A title at or over the width is shown as is.
        if (diffNum > 0) {
            StringBuilder sb = new StringBuilder(currentItem.getTitle());
            for (int i = 0; i < diffNum; i++) {
                // The ideographic full-width space has the width of a CJK character, so padded
                // titles take up similar widths.
                sb.append("　");
            }
            holder.mDctvRepayWay.setText(sb.toString());
        } else {
            holder.mDctvRepayWay.setText(currentItem.getTitle());
        }
        Glide.with(fragment).load(currentItem.getImg_url())
                .placeholder(R.drawable.image_default)
                .error(R.drawable.image_default)
                .into(new ViewTarget<CenterTextView, GlideDrawable>(holder.mDctvRepayWay) {
                    // Tied to the title view, so a new load for a reused row cancels the old one.
                    // Bounds are set to the intrinsic size because setCompoundDrawables draws with
                    // the drawable's existing bounds.
                    @Override
                    public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        int width = glideDrawable.getIntrinsicWidth();
                        int height = glideDrawable.getIntrinsicHeight();
                        glideDrawable.setBounds(0, 0, width, height);
                        holder.mDctvRepayWay.setCompoundDrawables(glideDrawable, null, null, null);
                        // Puts a 12 dp gap, converted to pixels for the current display, between
                        // the icon and the title text.
                        holder.mDctvRepayWay.setCompoundDrawablePadding(ConvertUtil.dp2px(context, 12.0f));
                    }
                });

    }

    public int getTitleWidth() {
        return titleWidth;
    }

    public void setTitleWidth(int length) {
        titleWidth = length;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dctv_repay_way)
        CenterTextView mDctvRepayWay;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
