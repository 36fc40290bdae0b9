/*
 * Receives the install referrer broadcast and turns its referrer string into key-value pairs. The
 * pairs are recorded as a JAnalyticsCampaignData event with the pairs as custom properties. The
 * same map is passed to the application when it implements InstallReferrerListener.
 */
package com.zoho.janalytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.net.URLDecoder;
import java.util.HashMap;

public class JAnalyticsInstallReferrer extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Utils.printLog("Install Referrer Received");
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String referrerData = extras.getString("referrer");
                // Decoding happens before splitting, so an encoded & or = inside a value also acts
                // as a separator. A missing referrer extra fails here and ends in the catch.
                referrerData = URLDecoder.decode(referrerData,"utf-8");
                if (referrerData != null && !referrerData.isEmpty()) {
                    String[] params = referrerData.split("&");
                    HashMap<String,String> referrerMap = new HashMap<String, String>();
                    for(String param : params) {
                        // Only exact key=value pairs are kept: "a=1&b&c=2=3" yields just a=1, and
                        // a repeated key keeps its last value.
                        String[] data = param.split("=");
                        if(data.length == 2) {
                            referrerMap.put(data[0],data[1]);
                        }
                    }
                    if(!referrerMap.isEmpty()) {
                        Utils.printLog("Recording Campaign Data");
                        JAnalyticsEvents.addEvent("JAnalyticsCampaignData", null, referrerMap);
                        Utils.printLog(context.getApplicationContext().getClass().getCanonicalName());
                        // The callback goes only to an application class that implements the
                        // listener.
                        if(context.getApplicationContext() instanceof InstallReferrerListener) {
                            Utils.printLog("Throwing referrer data callback");
                            ((InstallReferrerListener)context.getApplicationContext()).onReceive(referrerMap);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Utils.printError("Problem while receiving referrer data");
        }
    }
}
