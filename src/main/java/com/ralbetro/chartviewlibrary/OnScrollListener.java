package com.ralbetro.chartviewlibrary;

/**
 * 用于滑动事件的监听
 */
public interface OnScrollListener {
    //滑动到最后
    void onScrollLastDataFinished();

    //滑动到头部
    void onScrollAllData();
}
