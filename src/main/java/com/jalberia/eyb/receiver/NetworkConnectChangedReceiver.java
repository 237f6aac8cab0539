/*
 * Shows a short toast whenever a connectivity broadcast reports a network coming up or going down.
 * onReceive reads the NetworkInfo extra to decide which case applies. getConnectionType supplies
 * the label placed before 已连接 or 已断开.
 */
package com.jalberia.eyb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalberia.eyb.util.ToastUtil;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {

            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null) {

                NetworkInfo.State state = networkInfo.getState();

                // Only CONNECTED plus available counts as connected. Any other state, such as
                // CONNECTING, falls to the disconnect toast.
                boolean isConnected = NetworkInfo.State.CONNECTED == state && networkInfo.isAvailable();

                if (isConnected) {

                    // A connect toast appears only for Wi-Fi or mobile; other network types
                    // connect silently.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                        ToastUtil.showShort(context, getConnectionType(networkInfo.getType()) + "已连接");

                    }

                } else {

                    // This fires for every network type. For types other than Wi-Fi or mobile the
                    // label is empty, so the toast reads just 已断开.
                    ToastUtil.showShort(context,getConnectionType(networkInfo.getType()) + "已断开");
                }

            }

        }
    }

    /**
     * Returns "" for any type other than mobile or Wi-Fi.
     */
    private String getConnectionType(int type) {
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "数据网络";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI"+"网络";
        }
        return connType;
    }
}
