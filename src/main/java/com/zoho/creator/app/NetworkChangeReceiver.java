package com.zoho.creator.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Registered by the start-up for the connectivity broadcast. Passes the device's network state on to the
 * app's screens (a local broadcast with the extra "NETWORK_AVAILABILITY"), and when the network is back
 * builds the signed-in user's session if that failed before (AppSessionHelper.serviceInitError).
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {

    /** The local broadcast the screens listen to for the network state. */
    public static final String ACTION_NETWORK_AVAILABILITY = "com.zoho.creator.app.NETWORK_AVAILABILITY";

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean available = isNetworkAvailable(context);
        if (available && AppSessionHelper.serviceInitError) {
            AppSessionHelper.setServiceInitError(context, !AppSessionHelper.buildSession(context));
        }
        Intent state = new Intent(ACTION_NETWORK_AVAILABILITY);
        state.putExtra("NETWORK_AVAILABILITY", available);
        LocalBroadcastManager.getInstance(context).sendBroadcast(state);
    }

    static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
