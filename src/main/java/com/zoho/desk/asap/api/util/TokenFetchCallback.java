/*
 * Adapts the IAM token callback to the portal token callback: a token is passed on as its string,
 * and any error becomes a generic exception.
 */
package com.zoho.desk.asap.api.util;

import com.zoho.accounts.externalportal.IAMErrorCodes;
import com.zoho.accounts.externalportal.IAMToken;
import com.zoho.accounts.externalportal.listeners.IAMTokenCallback;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

public final class TokenFetchCallback implements IAMTokenCallback {

    public final ZDPortalCallback.ZDPortalTokenCallback tokenCallback;

    public TokenFetchCallback(ZDPortalCallback.ZDPortalTokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    @Override
    public void onToken(IAMToken iamToken) {
        String token = iamToken.token;
        tokenCallback.onTokenSuccess(token);
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(IAMErrorCodes iamErrorCodes) {
        // The IAM error code is not carried into the exception; every error gives the same
        // message.
        ZDPortalException exception = new ZDPortalException("Server error!");
        tokenCallback.onException(exception);
    }
}
