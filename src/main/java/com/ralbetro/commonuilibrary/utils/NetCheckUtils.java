/*
 * Reports whether any network known to the ConnectivityManager is in the CONNECTED state. It
 * returns false for a null context, a missing service or a null network list.
 */
package com.ralbetro.commonuilibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetCheckUtils {
    /**
     * 获取网络状态
     *
     * @return true：已连接；false：未连接
     */
    public static boolean getNetworkState(Context activity) {
        if (activity == null) {
            return false;
        } else {
            // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
            ConnectivityManager connectivity = (ConnectivityManager) activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {
                return false;
            } else {
                // 获取网络连接管理的对象
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info == null) {
                    return false;
                } else {
                    try {
                        // Returns true at the first CONNECTED entry and skips null entries. A
                        // NullPointerException during the scan is logged and leads to the final
                        // false.
                        for (NetworkInfo anInfo : info) {
                            if (anInfo != null) {
                                // 判断当前网络状态是否为连接状态
                                NetworkInfo.State state = anInfo.getState();
                                if (state == NetworkInfo.State.CONNECTED) {
                                    return true;
                                }
                            }
                        }
                    } catch (NullPointerException e) {
                        Log.e("LoginFunc", "GetNetworkState: ", e);
                    }
                }
            }
        }
        return false;
    }
}
