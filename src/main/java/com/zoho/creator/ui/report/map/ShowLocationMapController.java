/*
 * Hosts a Google map for ShowLocationInMapActivity through the MapViewCallbacks interface. d
 * inflates the map layout into a container and looks up the SupportMapFragment, and c then
 * registers a MapReadyListener on that fragment. d must run first, or c finds no fragment and does
 * nothing. map is never assigned in this class, so a and b do nothing until it is set from
 * outside.
 */
package com.zoho.creator.ui.report.map;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.zoho.creator.ui.base.ZCBaseUtil;

import unnamed.ApiRequestHelper;
import unnamed.GoogleMapHandle;
import unnamed.MapMarkerTask;
import unnamed.MapReadyListener;
import unnamed.MapViewCallbacks;
import unnamed.MapWrapper;

public final class ShowLocationMapController implements MapViewCallbacks {
    public final ShowLocationInMapActivity activity;
    /**
     * Stays null here; a and b skip their work while it is null.
     */
    public MapWrapper map;
    /**
     * Set by d, and null when the fragment found under R.id.mapView is missing or is not a
     * SupportMapFragment.
     */
    public SupportMapFragment mapFragment;

    public ShowLocationMapController(ShowLocationInMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(double d, double d2, int i) {
        // The field is read once, so the task keeps the wrapper present now even if map changes
        // during the 1500 ms delay.
        MapWrapper mapWrapper = this.map;
        if (mapWrapper != null) {
            // Run the marker task on the main thread after a short delay
            new Handler(Looper.getMainLooper()).postDelayed(new MapMarkerTask(mapWrapper, d, d2, i), 1500);
        }
    }

    @Override
    public final void b(double d, double d2) {
        MapWrapper mapWrapper = this.map;
        if (mapWrapper != null) {
            // Move the camera to the given point at zoom 17 over 1500 ms
            mapWrapper.d(ApiRequestHelper.M(new CameraPosition(new LatLng(d, d2), 17.0f, 0.0f, 0.0f)), 1500, null);
        }
    }

    @Override
    public final void c(GoogleMapHandle googleMapHandle) {
        // Null until d has run and found a map fragment, and in that case the call is skipped.
        SupportMapFragment supportMapFragment = this.mapFragment;
        if (supportMapFragment != null) {
            supportMapFragment.w1(new MapReadyListener(this, googleMapHandle, 0));
        }
    }

    @Override
    public final void d(ViewGroup viewGroup, Bundle bundle) {
        // Throws NullPointerException at once on a null container.
        viewGroup.getClass();
        ShowLocationInMapActivity showLocationInMapActivity = this.activity;
        // Inflated without attaching and then added explicitly, so the view is in the hierarchy
        // before the fragment lookup below.
        View inflate = showLocationInMapActivity.getLayoutInflater().inflate(R.layout.google_map_layout, viewGroup, false);
        inflate.getClass();
        viewGroup.addView(inflate);
        Fragment fragment = showLocationInMapActivity.getSupportFragmentManager().D(R.id.mapView);
        // Any other fragment type is treated as absent, which leaves c with nothing to register
        // on.
        this.mapFragment = fragment instanceof SupportMapFragment ? (SupportMapFragment) fragment : null;
    }

    @Override
    public final boolean e(String str) {
        return ZCBaseUtil.h0(this.activity, str);
    }
}
