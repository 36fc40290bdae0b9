/*
 * Begins a sign-up once the ASAP sync step succeeds. It chooses the sign-up URL and starts the IAM
 * sign-in flow with a SignupTokenCallback. Sync failures go to the caller's set-user callback when
 * one is given.
 */
package com.zoho.desk.asap.api.util;

import android.text.TextUtils;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

import java.util.HashMap;

public final class SignupUrlSyncCallback implements ZDPortalCallback.ASAPSyncCallback {
    public final ZohoDeskAPIImpl api;
    public final int authType;
    public final String signupUrl;
    public final String portalPath;
    public final ZDPortalCallback.SetUserCallback userCallback;

    public SignupUrlSyncCallback(ZohoDeskAPIImpl api, int authType, String signupUrl, String portalPath, ZDPortalCallback.SetUserCallback userCallback) {
        this.api = api;
        this.authType = authType;
        this.signupUrl = signupUrl;
        this.portalPath = portalPath;
        this.userCallback = userCallback;
    }

    @Override
    public final void onASAPSyncSuccess() {
        // The help center URL, when configured, takes precedence over the given signup URL
        String signupUrl = this.signupUrl;
        if (!TextUtils.isEmpty(api.prefUtil.getHelpCenterURL())) {
            // For a help-center URL H and portal path P the result is H + P + "/signup?"; when no
            // help-center URL is stored, the URL passed to the constructor is used as given.
            signupUrl = api.prefUtil.getHelpCenterURL() + portalPath + "/signup?";
        }

        // An empty parameter map is passed, so no extra sign-in parameters are sent.
        HashMap params = new HashMap<>();
        // authType is passed through unchanged; the token result is handled by
        // SignupTokenCallback, which wraps the caller's set-user callback.
        api.iamClientSDK.startSignIn(api.context, new SignupTokenCallback(api, userCallback), signupUrl, authType, params);
    }

    @Override
    public final void onException(ZDPortalException fetchException) {
        if (userCallback != null) {
            userCallback.onException(fetchException);
        }
    }

    @Override
    public final void serverHitNeeded() {
    }
}
