/*
 * Shows the device's current position on the map of an AdjustLocationForAddressActivity, using the
 * activity's locationProvider, googleMap and mapMarker fields as shared state. The listener
 * handles at most one fix: it unregisters itself, swaps the activity's marker for a
 * current-location icon at the new coordinate, and then animates the camera there. Permission
 * denial, cancelled location settings and mock-location detection also unregister it. A failed
 * fetch or a timeout instead leaves it registered and offers a retry dialog.
 */
package com.zoho.creator.ui.form;

import android.location.Location;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.location.LocationProviderInterface;
import com.zoho.creator.ui.base.location.ZCLocationListener;

import unnamed.AlertDialogHolder;
import unnamed.ApiRequestHelper;
import unnamed.LocationAlertButtonListener;
import unnamed.MapMarker;
import unnamed.MapWrapper;
import unnamed.MarkerOptions;
import unnamed.MediaUtils2;

public final class AdjustLocationListener implements ZCLocationListener {
    /**
     * Host activity whose provider, map and marker this listener reads and replaces; it is fixed
     * at construction.
     */
    public final AdjustLocationForAddressActivity activity;

    public AdjustLocationListener(AdjustLocationForAddressActivity adjustLocationForAddressActivity) {
        this.activity = adjustLocationForAddressActivity;
    }

    @Override
    public final void onLocationRequestStarted() {
    }

    @Override
    public final void onPermissionDenied() {
        // The provider may be null, so every removal is guarded; unregistering here stops further
        // callbacks after permission is refused.
        LocationProviderInterface locationProviderInterface = this.activity.locationProvider;
        if (locationProviderInterface != null) {
            locationProviderInterface.removeLocationListener(this);
        }
    }

    @Override
    public final void onLocationSettingsEnabled() {
    }

    @Override
    public final void onLocationFetchFailed() {
        AdjustLocationForAddressActivity adjustLocationForAddressActivity = this.activity;
        // The alert has an empty title, the retry message and a try-again label, and both of its
        // buttons receive listeners that hold this listener so a retry can reuse it.
        AlertDialogHolder showTwoButtonAlert = ZCBaseUtil.showTwoButtonAlert(adjustLocationForAddressActivity, "", adjustLocationForAddressActivity.getString(R.string.mapview_message_retrylocationupdates), adjustLocationForAddressActivity.getString(R.string.ui_label_tryagain));
        // Button id -1 is the positive button in android.content.DialogInterface; its listener is
        // built with mode 0, and the id -2 (negative) button's listener with mode 1.
        showTwoButtonAlert.getButton(-1).setOnClickListener(new LocationAlertButtonListener(adjustLocationForAddressActivity, this, showTwoButtonAlert, 0));
        showTwoButtonAlert.getButton(-2).setOnClickListener(new LocationAlertButtonListener(adjustLocationForAddressActivity, this, showTwoButtonAlert, 1));
    }

    @Override
    public final void onLocationTimeout() {
        // A timeout is treated exactly like a failed fetch and shows the same retry dialog.
        onLocationFetchFailed();
    }

    @Override
    public final void onGpsEnabled() {
    }

    @Override
    public final void onLocationSettingsCancelled() {
        LocationProviderInterface locationProviderInterface = this.activity.locationProvider;
        if (locationProviderInterface != null) {
            locationProviderInterface.removeLocationListener(this);
        }
    }

    @Override
    public final void onMockLocationDetected() {
        AdjustLocationForAddressActivity adjustLocationForAddressActivity = this.activity;
        // Unregistering comes first, so no fix arriving later is drawn as the current position.
        LocationProviderInterface locationProviderInterface = adjustLocationForAddressActivity.locationProvider;
        if (locationProviderInterface != null) {
            locationProviderInterface.removeLocationListener(this);
        }
        // The field is read again rather than reusing the local, and disableMockLocation runs only
        // when a provider is present.
        locationProviderInterface = adjustLocationForAddressActivity.locationProvider;
        if (locationProviderInterface != null) {
            locationProviderInterface.disableMockLocation(adjustLocationForAddressActivity, -1);
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Null check: a null location throws here before the listener is removed or anything is
        // drawn.
        location.getClass();
        AdjustLocationForAddressActivity adjustLocationForAddressActivity = this.activity;
        LocationProviderInterface locationProviderInterface = adjustLocationForAddressActivity.locationProvider;
        // Removing the listener on the first fix makes this one-shot; a later position needs a new
        // registration.
        if (locationProviderInterface != null) {
            locationProviderInterface.removeLocationListener(this);
        }
        // Without a map nothing is drawn, but the listener has already been removed, so this fix
        // is simply dropped.
        if (adjustLocationForAddressActivity.googleMap != null) {
            double currentLat = location.getLatitude();
            double currentLon = location.getLongitude();
            if (adjustLocationForAddressActivity.googleMap != null) {
                MapMarker mapMarker = adjustLocationForAddressActivity.mapMarker;
                // The old marker is removed first, so at most one current-location marker stays on
                // the map.
                if (mapMarker != null) {
                    mapMarker.remove();
                }
                MapWrapper googleMap = adjustLocationForAddressActivity.googleMap;
                googleMap.getClass();
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position = new LatLng(currentLat, currentLon);
                markerOptions.icon = MediaUtils2.fromResource(R.drawable.ic_current_location);
                // A 0.5/0.5 anchor centres the icon on the coordinate instead of pinning it by its
                // bottom edge.
                markerOptions.anchorU = 0.5f;
                markerOptions.anchorV = 0.5f;
                markerOptions.visible = true;
                adjustLocationForAddressActivity.mapMarker = googleMap.addMarker(markerOptions);
            }
            LatLng target = new LatLng(location.getLatitude(), location.getLongitude());
            // Zoom 16, tilt 0 and bearing 0 give a flat, north-up street-level view centred on the
            // fix.
            CameraPosition cameraPosition = new CameraPosition(target, 16.0f, 0.0f, 0.0f);
            MapWrapper googleMap = adjustLocationForAddressActivity.googleMap;
            googleMap.getClass();
            // The camera moves over 1000 ms, and no callback is passed for completion or
            // cancellation.
            googleMap.animateCamera(ApiRequestHelper.newCameraPosition(cameraPosition), 1000, null);
        }
    }
}
