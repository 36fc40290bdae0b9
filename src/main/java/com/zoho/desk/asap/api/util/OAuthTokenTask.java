/*
 * Fetches an OAuth token once portal setup has finished. continueSetup reports an error to the
 * caller when no accounts key is set. Otherwise it hands off to startOAuthToken with the
 * TokenFetchCallback given at construction. Setup failure goes to the same token callback.
 */
package com.zoho.desk.asap.api.util;

import android.content.Context;
import android.text.TextUtils;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

public final class OAuthTokenTask extends AbstractSetupCallback {

    public final ZohoDeskAPIImpl apiImpl;
    public final ZDPortalCallback.ZDPortalTokenCallback tokenCallback;
    public final TokenFetchCallback tokenFetcher;

    public OAuthTokenTask(ZohoDeskAPIImpl apiImpl, Context context, ZDPortalCallback.ZDPortalTokenCallback tokenCallback,
                          TokenFetchCallback tokenFetcher) {
        super(context);
        this.apiImpl = apiImpl;
        this.tokenCallback = tokenCallback;
        this.tokenFetcher = tokenFetcher;
    }

    @Override
    public final void continueSetup() {
        ZohoDeskAPIImpl apiImpl = this.apiImpl;
        if (TextUtils.isEmpty(apiImpl.iamAccountsKey)) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Accounts key is not valid. Authentication is not setup for this app.");
            ZDPortalException exception = new ZDPortalException("Accounts key is not valid. Authentication is not setup for this app.");
            // Reports and stops here; startOAuthToken is not called, so tokenFetcher never runs.
            tokenCallback.onException(exception);
        } else {
            apiImpl.startOAuthToken(tokenFetcher);
        }
    }

    @Override
    public final void failSetup(ZDPortalException zdPortalException) {
        // Receives the setup error after AbstractSetupCallback has cleared stored data.
        tokenCallback.onException(zdPortalException);
    }
}
