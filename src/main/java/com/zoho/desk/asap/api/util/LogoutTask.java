/*
 * Connects the outcomes of AbstractSetupCallback to logout. When setup continues, the API object
 * performs the logout with the caller's callback.
 */
package com.zoho.desk.asap.api.util;

import android.content.Context;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

public final class LogoutTask extends AbstractSetupCallback {

    public final ZohoDeskAPIImpl api;
    public final ZDPortalCallback.LogoutCallback logoutCallback;

    public LogoutTask(ZohoDeskAPIImpl api, Context currentContext, ZDPortalCallback.LogoutCallback logoutCallback) {
        super(currentContext);
        this.api = api;
        this.logoutCallback = logoutCallback;
    }

    @Override
    public final void continueSetup() {
        // Logout starts only through this path; the logout callback is passed along unchanged to
        // performLogout.
        api.performLogout(logoutCallback);
    }

    @Override
    public final void failSetup(ZDPortalException exception) {

    }
}
