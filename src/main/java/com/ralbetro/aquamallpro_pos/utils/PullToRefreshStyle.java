/*
 * Sets localized hint texts on a PullToRefreshListView. The header proxy, requested with (true,
 * false), gets the pull-down refresh texts, and the footer proxy, requested with (false, true),
 * gets the pull-up load-more texts.
 */
package com.ralbetro.aquamallpro_pos.utils;

import android.content.Context;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbetro.aquamallpro_pos.R;

/**
 * The pull to refresh style
 */

public class PullToRefreshStyle {
    public static void setRefreshStyle(Context context,PullToRefreshListView pullToRefreshListView){
        // 设置显示文字等等
        // 下拉刷新
        ILoadingLayout startLabels = pullToRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(getResStr(context,R.string.PullToRefresh));// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel(getResStr(context,R.string.Loading));// 刷新时
        startLabels.setReleaseLabel(getResStr(context,R.string.Refresh));// 下拉达到一定距离时，显示的提示

        // 上拉加载
        ILoadingLayout endLabels = pullToRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel(getResStr(context,R.string.PullOnLoading));// 刚上拉时，显示的提示
        // Both ends show the same Loading string while busy.
        endLabels.setRefreshingLabel(getResStr(context,R.string.Loading));// 加载时
        endLabels.setReleaseLabel(getResStr(context,R.string.LoadMore));// 上拉达到一定距离时，显示的提示
    }

    /**
     * The string resource id is resolved through the given context's resources.
     */
    private static String getResStr(Context context,int strId){
        return context.getResources().getString(strId);
    }
}
