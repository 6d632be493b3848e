/*
 * Lists tasks with a title, a "+" reward count and an action label whose text and enabled state
 * follow the task status. The base adapter's bindItemView and createItemViewHolder forward to
 * bindViewHolder and createHolder.
 */
package com.peltavan.fenqi.ui.wanle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.wanle.bean.WanLeBean;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

public class TaskAdapter extends BaseRecyclerAdapter<WanLeBean.TaskList> {
    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.wanle_task_list_item, parent, false);
        return new ViewHolder(view);
    }


    public void bindViewHolder(ViewHolder holder, int position) {
        holder.mTvTitle.setText(data.get(position).getTaskTitle());
        // Example: a reward of 20 shows as "+20".
        holder.mTvHappyBeanNum.setText("+" + data.get(position).getHappyBeanNum());
        //待做任务
        if ("0".equals(currentItem.getStatus())) {
            holder.mTvTask.setText("做任务");
            holder.mTvTask.setEnabled(true);
            holder.itemView.setEnabled(true);
        } else if ("1".equals(currentItem.getStatus())) {
            //待领取
            holder.mTvTask.setText("待领取");
            holder.mTvTask.setEnabled(true);
            holder.itemView.setEnabled(true);
        } else if ("2".equals(currentItem.getStatus())) {
            //已领取
            holder.mTvTask.setText("已领取");
            holder.mTvTask.setEnabled(false);
            holder.itemView.setEnabled(false);
        }
    }

    /**
     * Holds the three TextViews. ButterKnife.bind fills them through the generated
     * TaskAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_happybean_num)
        TextView mTvHappyBeanNum;
        @BindView(R.id.tv_task)
        TextView mTvTask;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
