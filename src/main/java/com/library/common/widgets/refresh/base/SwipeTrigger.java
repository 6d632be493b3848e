package com.library.common.widgets.refresh.base;

/**
 * 头部/底部视图随拖动状态收到的回调
 */
public interface SwipeTrigger {
    /**
     * 开始拖动
     */
    void onPrepare();

    /**
     * 位移变化; 下拉时 y 为正, 上拉时 y 为负; isComplete 为 true 表示刷新/加载已结束正在收回
     */
    void onMove(int y, boolean isComplete);

    /**
     * 拖过触发距离后松手
     */
    void onRelease();

    /**
     * 刷新/加载结束
     */
    void onComplete();

    /**
     * 回到初始位置
     */
    void onReset();
}
