/*
 * Turns the outcome of the IAM user removal into the caller's logout callback. On success the
 * local data-clear contract runs before the caller is told. On failure a fixed exception is
 * reported.
 */
package com.zoho.desk.asap.api.util;

import com.zoho.accounts.externalportal.listeners.OnLogoutListener;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

public final class LogoutRemovalListener implements OnLogoutListener {
    public final UserLogoutTask task;

    public LogoutRemovalListener(UserLogoutTask task) {
        this.task = task;
    }

    @Override
    public final void onLogoutSuccess() {
        ZohoDeskPortalSDK.Logger.checkAndLogMessage("User removed");
        // Clearing runs before onLogoutSuccess, so the caller's callback sees the cleared state.
        task.api.triggerCleardataContract(task.api.context, false);
        task.callback.onLogoutSuccess();
    }

    // Logout failure
    @Override
    public final void onLogoutFailure() {
        ZohoDeskPortalSDK.Logger.checkAndLogMessage("User remove failed");
        // The failure path does not run the data-clear contract.
        ZDPortalException exception = new ZDPortalException("User remove failed");
        task.callback.onException(exception);
    }
}
