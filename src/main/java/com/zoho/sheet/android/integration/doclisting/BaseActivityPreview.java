/*
 * Base activity that listens for connectivity broadcasts while it is in the foreground and offers
 * empty connect and disconnect hooks for subclasses to override. One receiver instance is shared
 * through a static field: the first onCreate creates it, each onResume registers it and each
 * onPause unregisters it, so each registration is paired with the visible activity. setSystemTheme
 * is a separate helper for light system bars.
 */
package com.zoho.sheet.android.integration.doclisting;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivityPreview extends AppCompatActivity {

    static NetworkStateReceiverPreview networkStateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (networkStateReceiver == null) {
            networkStateReceiver = new NetworkStateReceiverPreview();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkStateReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must match the registration in onResume, because unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(networkStateReceiver);
    }


    public void onNetworkConnected() {

    }

    public void onNetworkDisconnected() {

    }

    public static void setSystemTheme(Activity activity, boolean isLightDefaultTheme, boolean isLightStatusBar){

        int flags = 0;
        if(isLightDefaultTheme && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }

        if(isLightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if(isLightDefaultTheme){
            activity.getWindow().setNavigationBarColor(Color.WHITE);
        }
        // The computed flags replace the decor view's current ones, so passing false for both
        // clears any light-bar flags set earlier.
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
