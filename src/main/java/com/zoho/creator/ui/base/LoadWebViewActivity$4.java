package com.zoho.creator.ui.base;

import android.webkit.GeolocationPermissions;

import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;

/**
 * Answers the stored geolocation prompt once the location permission result is known.
 */
class LoadWebViewActivity$4 implements AppPermissionRequestCallback {
    public final LoadWebViewActivity activity;

    public LoadWebViewActivity$4(LoadWebViewActivity loadWebViewActivity) {
        this.activity = loadWebViewActivity;
    }

    @Override
    public final void onPermissionDenied() {
        answerGeolocationRequest(false);
    }

    @Override
    public final void onPermissionGranted() {
        this.activity.locationPermissionGranted = true;
        // Assumes locationProvider is non-null, which holds for both callers that create this
        // callback.
        this.activity.locationProvider.enableGPSIfNotEnabled();
        answerGeolocationRequest(true);
    }

    private static void answerGeolocationRequest(boolean allow) {
        GeolocationPermissions.Callback callback = LoadWebViewActivity.geolocationCallback;
        String origin = LoadWebViewActivity.geolocationOrigin;
        // Clearing the static fields before invoking makes each prompt answered at most once.
        if (callback != null && origin != null) {
            LoadWebViewActivity.geolocationCallback = null;
            LoadWebViewActivity.geolocationOrigin = null;
            callback.invoke(origin, allow, false);
        }
    }
}
