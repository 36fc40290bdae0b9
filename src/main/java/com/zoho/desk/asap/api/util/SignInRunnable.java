/*
 * Finishes sign-in after signup on the main thread. It flags the user as signed in, fetches
 * profile info, and registers for push when a push token exists, push is allowed and it is not yet
 * registered.
 */
package com.zoho.desk.asap.api.util;

import android.text.TextUtils;

public final class SignInRunnable implements Runnable {

    public final SignupTokenCallback signupCallback;

    public SignInRunnable(SignupTokenCallback signupCallback) {
        this.signupCallback = signupCallback;
    }

    @Override
    public final void run() {
        ZohoDeskAPIImpl apiImpl = signupCallback.apiImpl;
        apiImpl.prefUtil.setUserSignedIn(true);
        apiImpl.baseAPIRepository.getProfileInfo(new LoginScopeSetUserCallback(this));
        String insId = apiImpl.prefUtil.getFcmToken();
        if (!TextUtils.isEmpty(insId) && !apiImpl.prefUtil.isPushRegistered() && apiImpl.prefUtil.isPushAllowed()) {
            String fcmToken = apiImpl.prefUtil.getFcmToken();
            // Fetches the installation id, giving InstallationIdHandler the stored push token to
            // use with it.
            apiImpl.baseAPIRepository.getInsId(new InstallationIdHandler(apiImpl, fcmToken));
        }
    }
}
