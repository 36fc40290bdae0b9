/*
 * Adapts an IAMTokenCallback to the portal's OAuthTokenCallback, passing a fetched token's string
 * on or reporting failure.
 */
package com.zoho.desk.asap.api.util;

import com.zoho.accounts.externalportal.IAMErrorCodes;
import com.zoho.accounts.externalportal.IAMToken;
import com.zoho.accounts.externalportal.listeners.IAMTokenCallback;
import com.zoho.desk.asap.api.ZDPortalCallback;

public final class OAuthTokenCallbackAdapter implements IAMTokenCallback {

    public final ZDPortalCallback.OAuthTokenCallback oauthCallback;

    public OAuthTokenCallbackAdapter(ZDPortalCallback.OAuthTokenCallback oauthCallback) {
        this.oauthCallback = oauthCallback;
    }

    @Override
    public final void onToken(IAMToken token) {
        // Only the token string is handed over, not the rest of the IAMToken.
        oauthCallback.onTokenFetched(token.token);
    }

    @Override
    public final void onError(IAMErrorCodes error) {
        // The IAM error code is dropped; the caller learns only that the fetch failed.
        oauthCallback.onTokenFetchFailed();

    }

    @Override
    public final void onCancel() {

    }
}
