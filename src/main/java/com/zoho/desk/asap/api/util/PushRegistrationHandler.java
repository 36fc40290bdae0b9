/*
 * The push registration result sets the flag in preferences. The continuation runs in both
 * outcomes, so callers can chain work after registration whatever happens.
 */
package com.zoho.desk.asap.api.util;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

/**
 * Stores the push registration state on success and runs the optional continuation
 * on both success and failure.
 */
public final class PushRegistrationHandler implements ZDPortalCallback.PushRegisterCallback {

    public final ZohoDeskAPIImpl api;
    public final boolean pushEnabled;
    public final Runnable onComplete;

    public PushRegistrationHandler(ZohoDeskAPIImpl api, boolean pushEnabled, Runnable onComplete) {
        this.api = api;
        this.pushEnabled = pushEnabled;
        this.onComplete = onComplete;
    }

    @Override
    public final void onPushRegistered() {
        // The boolean overload is called with pushEnabled and its result is unused, so the state
        // recorded follows the constructor flag rather than a fixed true.
        api.prefUtil.isPushRegistered(pushEnabled);
        if (onComplete != null) {
            onComplete.run();
        }
    }

    @Override
    public final void onException(ZDPortalException fetchException) {
        // A failure leaves the stored push state untouched but still runs onComplete, which may be
        // null.
        if (onComplete != null) {
            onComplete.run();
        }
    }
}
