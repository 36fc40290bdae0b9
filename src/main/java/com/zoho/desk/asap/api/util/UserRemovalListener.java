/*
 * Logout listener for user removal that only logs the outcome; neither success nor failure changes
 * any state or reaches other callers.
 */
package com.zoho.desk.asap.api.util;

import com.zoho.accounts.externalportal.listeners.OnLogoutListener;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

public final class UserRemovalListener implements OnLogoutListener {

    @Override
    public final void onLogoutFailure() {
        ZohoDeskPortalSDK.Logger.checkAndLogMessage("User remove failed");
    }

    @Override
    public final void onLogoutSuccess() {
        ZohoDeskPortalSDK.Logger.checkAndLogMessage("User removed");
    }
}
