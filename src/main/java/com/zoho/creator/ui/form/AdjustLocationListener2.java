/*
 * Listens for a single location fix on the adjust-location map screen. When a location arrives, it
 * unregisters itself, replaces the activity's current-location marker, and moves the map camera to
 * the fix. Permission denial, a disabled location service and mock-location detection also
 * unregister it. Mock detection also asks the provider to disable mock location. A timeout or a
 * missing fix shows a two-button retry dialog whose buttons are handled by
 * RetryLocationDialogClickListener. Started, stopped and provider-enabled events do nothing.
 */
package com.zoho.creator.ui.form;

import android.location.Location;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.location.LocationProviderInterface;
import com.zoho.creator.ui.base.location.ZCLocationListener;
import com.zoho.creator.ui.base.zcmaps.MapMarker;
import com.zoho.creator.ui.base.zcmaps.MapMarkerIcon;
import com.zoho.creator.ui.base.zcmaps.ZCMap;

import unnamed.CustomAlertDialog;
import unnamed.RetryLocationDialogClickListener;

public final class AdjustLocationListener2 implements ZCLocationListener {
    public final AdjustLocationZMapActivity activity;

    public AdjustLocationListener2(AdjustLocationZMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationProviderEnabled() {
    }

    @Override
    public void onLocationSearchStopped() {
    }

    @Override
    public void onLocationSearchStarted() {
    }

    @Override
    public void onLocationTimeout() {
        // A timeout gets the same retry dialog as a missing fix.
        onLocationNotFound();
    }

    @Override
    public void onLocationPermissionDenied() {
        // locationProvider may be null, and each use here checks for that before calling it.
        LocationProviderInterface locationProviderInterface = this.activity.locationProvider;
        if (locationProviderInterface != null) {
            locationProviderInterface.removeLocationListener(this);
        }
    }

    @Override
    public void onLocationNotFound() {
        String string = this.activity.getString(R.string.mapview_message_retrylocationupdates);
        AdjustLocationZMapActivity adjustLocationZMapActivity = this.activity;
        // The dialog has an empty title, the retry message, and "try again" as the positive label.
        final CustomAlertDialog showTwoButtonAlert = ZCBaseUtil.showTwoButtonAlert(adjustLocationZMapActivity, "", string, adjustLocationZMapActivity.getString(R.string.ui_label_tryagain));
        // -1 and -2 are the positive and negative dialog buttons; the last argument, 0 or 1, tells
        // the shared listener class which button was pressed.
        showTwoButtonAlert.getButton(-1).setOnClickListener(new RetryLocationDialogClickListener(adjustLocationZMapActivity, this, showTwoButtonAlert, 0));
        showTwoButtonAlert.getButton(-2).setOnClickListener(new RetryLocationDialogClickListener(adjustLocationZMapActivity, this, showTwoButtonAlert, 1));
    }

    @Override
    public void onLocationServiceDisabled() {
        LocationProviderInterface locationProviderInterface = this.activity.locationProvider;
        if (locationProviderInterface != null) {
            locationProviderInterface.removeLocationListener(this);
        }
    }

    @Override
    public void onMockLocationDetected() {
        LocationProviderInterface locationProviderInterface = this.activity.locationProvider;
        if (locationProviderInterface != null) {
            locationProviderInterface.removeLocationListener(this);
        }
        // The provider is read again after the listener is removed; disableMockLocation receives
        // the activity and -1.
        locationProviderInterface = this.activity.locationProvider;
        if (locationProviderInterface != null) {
            locationProviderInterface.disableMockLocation(this.activity, -1);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Removing itself first makes this a one-shot listener: later fixes are ignored until it
        // is registered again.
        LocationProviderInterface locationProviderInterface = this.activity.locationProvider;
        if (locationProviderInterface != null) {
            locationProviderInterface.removeLocationListener(this);
        }
        ZCMap zcMap2 = this.activity.zcMap;
        // Without a map the fix is dropped, and the listener stays removed.
        if (zcMap2 != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            zcMap2 = this.activity.zcMap;
            if (zcMap2 != null) {
                MapMarker mapMarker = this.activity.mapMarker;
                if (mapMarker != null) {
                    // The old marker is removed before the new one is added, so at most one
                    // current-location marker is kept, and it is stored back on the activity.
                    zcMap2.removeMarker(mapMarker);
                }
                this.activity.mapMarker = this.activity.zcMap.addMarker(new MapMarkerIcon.DrawableResource(R.drawable.ic_current_location), latitude, longitude, "current_location_marker");
            }
            zcMap2 = this.activity.zcMap;
            // The camera uses the same coordinates as the marker; 16.0 and 1000 are passed through
            // to ZCMap as given.
            zcMap2.moveCamera(location.getLatitude(), location.getLongitude(), 16.0d, 1000, null);
        }
    }
}
