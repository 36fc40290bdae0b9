package com.zoho.accounts.externalportal;

import com.zoho.accounts.externalportal.listeners.OnLogoutListener;
import com.zoho.accounts.externalportal.prefutil.NewSharedPref;

import java.util.concurrent.ExecutorService;

/**
 * Finishes a logout on the main thread once LogoutTask has asked the server to revoke the refresh
 * token: the local user and token rows go, and the listener hears the outcome.
 */
public final class LogoutFinishTask implements Runnable {
    public final IAMClientSDK sdk;
    public final String response;
    public final OnLogoutListener listener;
    public final String portalId;
    public final String zuid;
    public final boolean keepOnFailure;
    public final ExecutorService executor;

    public LogoutFinishTask(IAMClientSDK sdk, String response, OnLogoutListener listener, String portalId, String zuid, boolean keepOnFailure, ExecutorService executor) {
        this.sdk = sdk;
        this.response = response;
        this.listener = listener;
        this.portalId = portalId;
        this.zuid = zuid;
        this.keepOnFailure = keepOnFailure;
        this.executor = executor;
    }

    @Override
    public void run() {
        // A non-null response means logout succeeded: the migration flag is reset
        // and the listener told before local user and token rows are deleted.
        if (response != null) {
            new NewSharedPref(sdk.context).putBooleanValue("migration_3_4", Boolean.FALSE);
            listener.onLogoutSuccess();
            IAMClientSDK.currentUser = null;
            DBHelper.getInstance(sdk.context);
            DBHelper.database.getUserDao().remove(portalId, zuid);
            DBHelper.database.getTokenDao().deleteTokens(portalId, zuid);
        } else if (keepOnFailure) {
            listener.onLogoutFailure();
        } else {
            // Otherwise local data is cleared first and success reported after.
            IAMClientSDK.currentUser = null;
            DBHelper.getInstance(sdk.context);
            DBHelper.database.getUserDao().remove(portalId, zuid);
            DBHelper.database.getTokenDao().deleteTokens(portalId, zuid);
            listener.onLogoutSuccess();
        }
        // Runs on every logout path, so the executor is always shut down.
        executor.shutdownNow();
    }
}
