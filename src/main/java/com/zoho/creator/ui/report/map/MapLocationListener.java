/*
 * Reacts to location-provider callbacks for a map report fragment. On a successful fix it detaches
 * itself, hides the area-search prompt, and centres and moves the map to the fix. While the
 * fragment is attached, it then launches a coroutine on the fragment's lifecycle scope. Failure
 * and timeout open a two-button retry alert. Permission, settings, disabled-service and
 * mock-location outcomes refresh the fragment's search views. All the state it touches lives on
 * the fragment it holds.
 */
package com.zoho.creator.ui.report.map;

import android.location.Location;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.location.LocationProviderInterface;
import com.zoho.creator.ui.base.location.ZCLocationListener;

import unnamed.AlertDialogHolder;
import unnamed.CoroutineLauncher;
import unnamed.DurationFactory;
import unnamed.MapClickAction;
import unnamed.MapReportCoroutine;

public final class MapLocationListener implements ZCLocationListener {
    public final AbstractMapReportFragment mapFragment;

    public MapLocationListener(AbstractMapReportFragment abstractMapReportFragment) {
        this.mapFragment = abstractMapReportFragment;
    }

    @Override
    public void onLocationPermissionDenied() {
        AbstractMapReportFragment.updateSearchViewsState(this.mapFragment);
    }

    @Override
    public void onLocationUpdatesStopped() {
        LocationProviderInterface locationProvider = this.mapFragment.locationProvider;
        if (locationProvider != null) {
            locationProvider.removeLocationListener(this);
        }
    }

    @Override
    public void onLocationRequestStarted() {
    }

    @Override
    public void onLocationUpdateFailed() {
        // The title is empty, and the message and "try again" label come from the fragment's
        // resources, so the fragment must be attached to a host activity when this runs.
        AlertDialogHolder showTwoButtonAlert = ZCBaseUtil.showTwoButtonAlert(this.mapFragment.requireHostActivity(), "", this.mapFragment.getString(R.string.mapview_message_retrylocationupdates), this.mapFragment.getString(R.string.ui_label_tryagain));
        // Both buttons get a MapClickAction built from the same fragment, listener and alert; only
        // the trailing 0 or 1 differs between them.
        AlertDialogUtil.findButton(showTwoButtonAlert, -1).setOnClickListener(new MapClickAction(this.mapFragment, this, showTwoButtonAlert, 0));
        AlertDialogUtil.findButton(showTwoButtonAlert, -2).setOnClickListener(new MapClickAction(this.mapFragment, this, showTwoButtonAlert, 1));
    }

    @Override
    public void onLocationUpdateTimeout() {
        // A timeout shows the same retry alert as a failure.
        onLocationUpdateFailed();
    }

    @Override
    public void onLocationSettingsDenied() {
        AbstractMapReportFragment.updateSearchViewsState(this.mapFragment);
    }

    @Override
    public void onLocationServiceDisabled() {
        LocationProviderInterface locationProvider = this.mapFragment.locationProvider;
        if (locationProvider != null) {
            locationProvider.removeLocationListener(this);
        }
        AbstractMapReportFragment.updateSearchViewsState(this.mapFragment);
    }

    @Override
    public void onMockLocationDetected() {
        LocationProviderInterface locationProvider = this.mapFragment.locationProvider;
        if (locationProvider != null) {
            locationProvider.removeLocationListener(this);
        }
        // The provider field is read again rather than reusing the local, so the mock-location
        // call uses whatever provider the fragment holds at this point.
        locationProvider = this.mapFragment.locationProvider;
        if (locationProvider != null) {
            locationProvider.disableMockLocation(this.mapFragment.requireHostActivity(), -1);
        }
        AbstractMapReportFragment.updateSearchViewsState(this.mapFragment);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Throws NullPointerException on a null location before any fragment state changes.
        location.getClass();
        LocationProviderInterface locationProvider = this.mapFragment.locationProvider;
        if (locationProvider != null) {
            // Once detached, later fixes no longer reach this listener, so one fix drives the
            // recentre.
            locationProvider.removeLocationListener(this);
        }
        this.mapFragment.getSearchThisAreaLayout().setVisibility(8);
        // Both flags are set before the camera moves, so fragment code that reads them during the
        // move sees the new values.
        this.mapFragment.suppressAreaSearch = true;
        this.mapFragment.isAreaSearchActive = true;
        this.mapFragment.showSearchLoader();
        this.mapFragment.setMapCenter(location.getLatitude(), location.getLongitude());
        this.mapFragment.moveCamera(location.getLatitude(), location.getLongitude(), 13.0d, 900, null);
        // The coroutine scope comes from the fragment's lifecycle, so it is only launched while
        // the fragment is added.
        if (this.mapFragment.isAdded()) {
            CoroutineLauncher.launch(DurationFactory.getCoroutineScope(this.mapFragment.getLifecycle()), null, null, new MapReportCoroutine(this.mapFragment, null, 1), 3);
        }
    }
}
