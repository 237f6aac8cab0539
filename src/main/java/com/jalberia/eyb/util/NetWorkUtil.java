/*
 * Classifies the active network. It returns 0 when there is no active network, it is not
 * connected, or no ConnectivityManager is available; 1 for Wi-Fi; and 2 for any other connected
 * type.
 */
package com.jalberia.eyb.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetWorkUtil {

    /**
     * @return 0-无网络，1-WIFI，2-移动网络或其他
     */
    public static int getAPNType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return 0;
        }
        return networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
