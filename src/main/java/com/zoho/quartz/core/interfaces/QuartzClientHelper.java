package com.zoho.quartz.core.interfaces;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.quartz.core.model.UserInfo;

/**
 * Services the host app gives Quartz: the signed-in user, the data-centre form of Quartz's
 * server URL, and runtime permission requests.
 */
public interface QuartzClientHelper {

    /** The signed-in user, or null when there is none. */
    UserInfo getUserInfo();

    /** The given URL moved to the user's data centre. */
    String transformUrl(String url);

    /** Asks for the permissions; the result goes to the listener. */
    void requestPermissions(AppCompatActivity activity, String[] permissions, PermissionResultListener listener);
}
