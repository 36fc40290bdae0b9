package com.zoho.creator.ui.base;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import com.zoho.creator.ui.base.location.LocationProviderInterface;

/**
 * Routes WebView geolocation prompts through the app's location permission handling.
 */
class LoadWebViewActivity$2 extends WebChromeClient {
    public final LoadWebViewActivity activity;

    public LoadWebViewActivity$2(LoadWebViewActivity loadWebViewActivity) {
        this.activity = loadWebViewActivity;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        LoadWebViewActivity.geolocationOrigin = origin;
        LoadWebViewActivity.geolocationCallback = callback;
        final LoadWebViewActivity loadWebViewActivity = this.activity;
        LocationProviderInterface provider = loadWebViewActivity.locationProvider;
        if (provider != null) {
            provider.checkLocationPermission(loadWebViewActivity, null, false, new LoadWebViewActivity$4(loadWebViewActivity));
        } else {
            ZCToast.show(loadWebViewActivity, R.string.location_error_locationmodulenotavailable, 0);
            // Without a location provider the origin is denied and not remembered.
            callback.invoke(origin, false, false);
        }
    }
}
