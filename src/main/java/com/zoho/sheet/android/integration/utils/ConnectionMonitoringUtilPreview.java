/*
 * Answers whether the device has network access, and which kind, using the platform
 * ConnectivityManager.
 */
package com.zoho.sheet.android.integration.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionMonitoringUtilPreview {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If an active network is reported, its connected state decides the answer. Only when none
        // is active are the mobile and then the wifi networks checked, and either one being
        // connected gives true.
        if (manager != null) {
            NetworkInfo activeInfo = manager.getActiveNetworkInfo();
            if (activeInfo != null) {
                return activeInfo.isConnected();
            } else {
                NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobNetInfo != null && mobNetInfo.isConnected()) {
                    return true;
                } else {
                    NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (wifiInfo != null && wifiInfo.isConnected()) {
                        return true;
                    }
                }
            }
        }
        // This is also the result when the connectivity service is unavailable.
        return false;
    }

    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            // Returns the platform type of an active network that is connected or connecting, and
            // -1 otherwise.
            if (activeNetwork.isConnectedOrConnecting())
                return activeNetwork.getType();
        }

        return -1;
    }

    public static String getConnectivityStatusString(Context context) {
        String status = null;
        int conn = getConnectivityStatus(context);
        // 1 is ConnectivityManager.TYPE_WIFI and 0 is TYPE_MOBILE. Any other type, such as
        // ethernet, leaves the status null.
        if (conn == 1) {
            status = "Wifi enabled";
        } else if (conn == 0) {
            status = "Mobile data enabled";
        } else if (conn == -1) {
            status = "Not connected to Internet";
        }
        return status;
    }

}
