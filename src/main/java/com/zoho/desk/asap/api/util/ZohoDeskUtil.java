/*
 * Reports network availability from the connectivity service.
 */
package com.zoho.desk.asap.api.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Utility class
 */
public class ZohoDeskUtil {

    /**
     * Checks whether internet is available or not.
     *
     * @param context - Context
     * @return boolean whether internet is available
     */
    public static boolean isConnectedToNetwork(Context context) {
        boolean isWifi = false;
        boolean isMobileNetwork = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
        // Only networks typed WIFI or MOBILE count, matched ignoring case. Any other type, such as
        // Ethernet, is ignored, so a device on Ethernet alone gets false.
        for (NetworkInfo info : networkInfos) {
            if (info.getTypeName().equalsIgnoreCase("WIFI")) {
                if (info.isConnected()) {
                    isWifi = true;
                }
            }
            if (info.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (info.isConnected()) {
                    isMobileNetwork = true;
                }
            }
        }
        // True when at least one WIFI or MOBILE network is connected. For example, a disconnected
        // WIFI entry plus a connected MOBILE entry gives true.
        return isWifi || isMobileNetwork;
    }
}
