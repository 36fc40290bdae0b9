/*
 * Resumes a RepositoryTask once an IAM token lookup finishes. A non-empty token becomes an
 * authorization value in the task's orgId before run() is called again. On error, the callback
 * records a 403 on the task only when authentication is required, sets portalId to authHeader and
 * still calls run(), leaving the task's own error check to decide whether a request goes out.
 */
package com.zoho.desk.asap.api.repositorys;

import android.text.TextUtils;

import com.zoho.accounts.externalportal.IAMErrorCodes;
import com.zoho.accounts.externalportal.IAMToken;
import com.zoho.accounts.externalportal.listeners.IAMTokenCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import kotlin.jvm.internal.Intrinsics;

public final class TokenRequestCallback implements IAMTokenCallback {
    public final boolean requireAuth;
    public final String authHeader;
    public final RepositoryTask request;

    public TokenRequestCallback(RepositoryTask request, boolean requireAuth, String authHeader) {
        this.requireAuth = requireAuth;
        this.authHeader = authHeader;
        this.request = request;
    }

    @Override
    public final void onToken(IAMToken iamToken) {
        // A null or empty token leaves the task unrun, and nothing is reported.
        if (iamToken != null && !TextUtils.isEmpty(iamToken.token)) {
            // For a token "abc", orgId becomes "Zoho-oauthtoken abc".
            request.orgId = "Zoho-oauthtoken " + iamToken.token;
            request.run();
        }
    }

    @Override
    public final void onError(IAMErrorCodes iamErrorCodes) {
        if (requireAuth) {
            request.error = new ZDPortalException(403, "Un Authenticated");
        }
        request.portalId = authHeader;
        ZohoDeskPortalSDK.Logger.checkAndLogMessage(iamErrorCodes.getDescription());
        request.run();
    }

    @Override
    public final void onCancel() {
    }
}
