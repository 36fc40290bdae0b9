/*
 * Runs the second half of a login on the thread that posted it. It marks the user signed in, then
 * fetches the profile through LoginSetUserCallback. Push setup is started when needed.
 */
package com.zoho.desk.asap.api.util;

import android.text.TextUtils;

public final class LoginDelayedTask implements Runnable {
    public final LoginTokenCallback loginCallback;

    public LoginDelayedTask(LoginTokenCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public final void run() {
        ZohoDeskAPIImpl api = loginCallback.api;
        api.prefUtil.setUserSignedIn(true);
        api.baseAPIRepository.getProfileInfo(new LoginSetUserCallback(this));
        // Push setup starts only when an FCM token is stored, push is not already registered and
        // push is allowed; it runs alongside the profile fetch, and the code does not wait for
        // either.
        if (!TextUtils.isEmpty(api.prefUtil.getFcmToken()) && !api.prefUtil.isPushRegistered() && api.prefUtil.isPushAllowed()) {
            String insId = api.prefUtil.getFcmToken();
            api.baseAPIRepository.getInsId(new InstallationIdHandler(api, insId));
        }
    }
}
