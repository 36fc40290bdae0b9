/*
 * Reacts to connectivity broadcasts by checking whether the device is connected. When the
 * receiving context is a BaseActivityPreview, it calls the matching hook on it; any other context
 * gets only the log line.
 */
package com.zoho.sheet.android.integration.doclisting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zoho.sheet.android.integration.utils.ConnectionMonitoringUtilPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

public class NetworkStateReceiverPreview extends BroadcastReceiver
{
    @Override
    public void onReceive(final Context context, final Intent intent)
    {
        ConnectionMonitoringUtilPreview.getConnectivityStatusString(context);
        ZSLoggerPreview.LOGD(NetworkStateReceiverPreview.class.getSimpleName(), "onReceive ");
        if (ConnectionMonitoringUtilPreview.isConnected(context)) {
            //do connected tasks here
            try {
                if (context instanceof BaseActivityPreview) {
                    ((BaseActivityPreview) context).onNetworkConnected();
                }
            } catch (Exception e) {
            }
        } else {
            //do disconnected tasks here
            if (context instanceof BaseActivityPreview) {
                ((BaseActivityPreview) context).onNetworkDisconnected();
            }
        }
    }
}
