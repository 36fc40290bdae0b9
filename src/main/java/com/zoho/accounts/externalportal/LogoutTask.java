/*
 * Revokes the user's refresh token at the portal on a background thread, then posts a
 * LogoutFinishTask through the handler with the listener, domain, client id and clearAll flag. The
 * finish task is posted whether or not the revoke call succeeded, so the listener side always gets
 * one, with a null body when the call failed.
 */
package com.zoho.accounts.externalportal;

import android.os.Handler;

import com.zoho.accounts.externalportal.database.TokenTable;
import com.zoho.accounts.externalportal.database.UserWithToken;
import com.zoho.accounts.externalportal.listeners.OnLogoutListener;

import java.util.concurrent.ExecutorService;


public final class LogoutTask implements Runnable {

    public final IAMClientSDK sdk;
    public final UserWithToken user;
    public final String domain;
    public final Handler handler;
    public final OnLogoutListener listener;
    public final String clientId;
    public final boolean clearAll;
    public final ExecutorService executor;

    public LogoutTask(IAMClientSDK sdk, UserWithToken user,
                      String domain, Handler handler, OnLogoutListener listener, String clientId,
                      boolean clearAll, ExecutorService executor) {
        this.sdk = sdk;
        this.user = user;
        this.domain = domain;
        this.handler = handler;
        this.listener = listener;
        this.clientId = clientId;
        this.clearAll = clearAll;
        this.executor = executor;
    }

    @Override
    public final void run() {
        // Stays null unless a response body is actually read.
        String responseStr = null;
        try {
            TokenTable tokenTable = user.getTokenTable();
            String refreshToken = tokenTable.refreshToken;
            String tokenUrl = URLUtil.getTokenUrl(sdk.context, domain);
            StringBuilder sb = new StringBuilder();
            sb.append("/revoke");
            // The revoke endpoint is the token URL with '/revoke' added, giving
            // .../oauth/v2/token/revoke.
            String url = tokenUrl.concat(sb.toString());
            StringBuilder query = new StringBuilder();
            query.append("token=");
            query.append(refreshToken);
            // Passing false leaves the request method unset, so HttpURLConnection keeps its
            // default GET.
            NetworkingUtil.Response response = NetworkingUtil.sendRequest(url, query.toString(), null, false);
            // sendRequest returns null on failure, so this line then throws NullPointerException,
            // which the empty catch absorbs, leaving responseStr null.
            responseStr = response.body;
        } catch (Exception e) {
        }
        LogoutFinishTask taskRunnable = new LogoutFinishTask(
                sdk, responseStr, listener, domain, clientId, clearAll, executor);
        handler.post(taskRunnable);
    }

}
