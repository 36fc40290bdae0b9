/*
 * Logs a user out. Desk portal data is cleared first, then the stored IAM token is revoked in the
 * background if one exists. Either way the result goes to LogoutRemovalListener, which runs the
 * data-clear contract and tells the caller.
 */
package com.zoho.desk.asap.api.util;

import android.os.Handler;
import android.os.Looper;

import com.zoho.accounts.externalportal.DBHelper;
import com.zoho.accounts.externalportal.IAMClientSDK;
import com.zoho.accounts.externalportal.database.UserWithToken;
import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UserLogoutTask implements Runnable {
    public final ZohoDeskAPIImpl api;
    public final ZDPortalCallback.LogoutCallback callback;

    public UserLogoutTask(ZohoDeskAPIImpl api, ZDPortalCallback.LogoutCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // userId is read before clearDeskPortalData runs; every later lookup uses this captured
        // value.
        String userId = api.iamUserId;
        this.api.clearDeskPortalData();
        IAMClientSDK iamClientSDK = api.iamClientSDK;
        LogoutRemovalListener listener = new LogoutRemovalListener(this);
        // Despite its name, this holds the current user's zuid, so IAMClientSDK.currentUser must
        // be non-null here; it is the second key for both lookups.
        String clientId = IAMClientSDK.currentUser.zuid;
        // The stored token is revoked in the background only when the user still has one
        if(iamClientSDK.isUserPresent(userId, clientId)) {
            // The result is not used; the call comes before DBHelper.database, a static field, is
            // read on the next line.
            DBHelper.getInstance(iamClientSDK.context);
            UserWithToken userWithToken = DBHelper.database.getUserDao().findWithToken(userId, clientId);
            if(userWithToken != null) {
                // Each logout creates its own single-thread executor, which is handed to the IAM
                // LogoutTask along with a main-looper handler and the listener.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(new com.zoho.accounts.externalportal.LogoutTask(iamClientSDK, userWithToken, userId, handler, listener, clientId, true, executor));
            } else {
                // A present user with no stored token is treated as a successful logout, so the
                // clear-data contract and the caller's success callback run at once on this
                // thread.
                listener.onLogoutSuccess();
            }
        } else {
            listener.onLogoutSuccess();
        }
    }
}
