/*
 * Lays out day-count options as equal-width rows and draws the row nearest the current scroll
 * offset larger and in the theme color. The constructor keeps totalCount and a context, but no
 * spacers exist until setItemWidth stores the row width and builds them at both ends. setScrollX
 * and setSelectedPosition each store a value and rebind every row. bindTimeLimit then sizes each
 * row to itemWidth, builds its day label, and derives text size and color from how far position ×
 * itemWidth lies from scrollX.
 */
package com.peltavan.fenqi.ui.lend.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.lend.bean.HomeIndexResponseBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.LogUtils;
import com.library.common.utils.TextViewUtil;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

public class TimeLimitAdapter extends BaseRecyclerAdapter {
    private Context spacerContext;
    private int totalCount;
    /**
     * Width in pixels of rows and spacers. It stays 0 until setItemWidth is called, and while it
     * is 0 bindTimeLimit keeps the inflated row size and never divides by it.
     */
    private int itemWidth;
    /**
     * Compared against position × itemWidth when a row is bound, so it must be in the same pixel
     * units as itemWidth.
     */
    private int scrollX;
    private int selectedPosition;


    /**
     * 绑定列表项数据
     */
    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        bindTimeLimit((ViewHolder) holder, position);
    }


    /**
     * 创建列表项布局
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return inflateTimeLimitItem(parent, viewType);
    }


    /**
     * totalCount sets how many spacer views pad each end. The context is kept as spacerContext to
     * build those spacers.
     */
    public TimeLimitAdapter(Context context, int totalCount) {
        super();
        this.spacerContext = context;
        this.totalCount = totalCount;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int itemWidth) {
        LogUtils.log("itemWidth=" + itemWidth);
        this.itemWidth = itemWidth;
        // Spacers are built only after the field is stored, because addSpacerViews reads their
        // width through getItemWidth().
        addSpacerViews();
        notifyDataSetChanged();
    }

    public int getTotalCount() {
        return totalCount;
    }


    public void setScrollX(int scrollX) {
        this.scrollX = scrollX;
        // Rebinding all rows is what re-runs the size and color calculation for the new offset.
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 添加占位视图
     */
    private void addSpacerViews() {
        // Clearing first makes each setItemWidth call replace the spacers at the new width rather
        // than add to them.
        clearHeaderViews();
        clearFooterViews();

        // A totalCount of 5 gives 2 spacers per end, 4 gives 1 by integer division, and 1 or less
        // gives none, leaving the loop empty.
        int spacerCount = (totalCount - 1) / 2;
        for (int i = 0; i < spacerCount; i++) {
            // A separate View is made for each end because one View instance can have only one
            // parent.
            View v = new View(spacerContext);
            v.setLayoutParams(new RecyclerView.LayoutParams(getItemWidth(),
                    ViewGroup.LayoutParams.MATCH_PARENT));
            addHeaderView(v);

            v = new View(spacerContext);
            v.setLayoutParams(new RecyclerView.LayoutParams(getItemWidth(),
                    ViewGroup.LayoutParams.MATCH_PARENT));
            addFooterView(v);
        }
    }

    public ViewHolder inflateTimeLimitItem(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_time_limit,
                parent, false);
        return new TimeLimitAdapter.ViewHolder(view);
    }

    public void bindTimeLimit(ViewHolder holder, int position) {
        // Before layout getWidth() returns 0, so a freshly inflated row always receives the new
        // parameters once itemWidth is positive.
        if (getItemWidth() > 0) {
            if (getItemWidth() != holder.itemView.getWidth()) {
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        getItemWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        String item;
        // An is_fenqi value of 2 adds the 分期 suffix, so day 7 becomes "7天分期". Any other value
        // gives "7天".
        if (((HomeIndexResponseBean.AmountDaysListBean.LendInfoListBean) currentItem).getIs_fenqi() == 2) {
            item = ((HomeIndexResponseBean.AmountDaysListBean.LendInfoListBean) currentItem).getDay() + "天分期";
        } else {
            item = ((HomeIndexResponseBean.AmountDaysListBean.LendInfoListBean) currentItem).getDay() + "天";
        }
        // An unchanged label is left alone, so the scroll-driven rebinds do not reset the text.
        if (!item.equals(holder.mTvTimeLimit.getText().toString())) {
            holder.mTvTimeLimit.setText(item);
        }
        // 越靠近滚动位置字体越大：正对时为30，相距一个条目宽度及以上时为19
        float textSize;
        int distance = Math.abs(getItemWidth() * position - scrollX);
        if (distance < getItemWidth()) {
            // The arithmetic is integer, so sizes step from 30 down to 20. With itemWidth 200,
            // position 3 and scrollX 550, distance is 50 and the size is 30 - 550/200 = 28. When
            // itemWidth is 0 the test above is false, so no division by zero occurs.
            textSize = 30 - distance * 11 / getItemWidth();
        } else {
            textSize = 19;
        }
        // Only the digits before 天 are resized; for "7天分期" the range is [0,1).
        TextViewUtil.setPartTextSize(holder.mTvTimeLimit, 0,
                item.indexOf("天"), ConvertUtil
                        .sp2px(context,
                                textSize > 0 ? textSize
                                        : 16));

        // The color band is half as wide as the size band. With itemWidth 200, a row takes
        // theme_color only while distance is below 100.
        if (distance < getItemWidth() / 2) {
            holder.mTvTimeLimit.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
        } else {
            holder.mTvTimeLimit.setTextColor(ContextCompat.getColor(context,
                    R.color.lend_time_limit_color));
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time_limit)
        TextView mTvTimeLimit;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }


}
