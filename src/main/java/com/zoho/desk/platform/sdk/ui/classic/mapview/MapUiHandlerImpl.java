/*
 * Implements the platform's map UI handler on top of a MapContainer. Data additions and removals
 * go to the container's pattern adapter. Camera moves, location, info windows and clearing act on
 * the container's PlatformMapView and its marker and overlay lists. Calls that need the map test
 * googleMap: enableLocation queues its request for onMapReady, while moveTo and zoomToBound just
 * return. Several other callbacks are empty or return null, and setDrawerLockMode uses the
 * interface default.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.Vibrator;

import com.google.android.gms.maps.model.LatLng;
import com.zoho.desk.platform.binder.core.data.ZPFocusDirection;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnMapUIHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.ui.classic.mapview.adapter.MapPatternAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiLock;
import unnamed.ApiRequestHelper;
import unnamed.BoundsBuilder;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.LiveData;
import unnamed.MapWrapper;
import unnamed.MarkerHandle;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TileOverlayHandle;

public final class MapUiHandlerImpl implements ZPlatformOnMapUIHandler {
    public final MapContainer presenter;

    public MapUiHandlerImpl(MapContainer mapContainer) {
        this.presenter = mapContainer;
    }

    /**
     * Adds each element in order. The pattern adapter is re-read for every element, and while it
     * is null the data is dropped rather than kept. Each element must be
     * ZPlatformContentPatternData, or the cast throws.
     */
    @Override
    public final void addData(List data) {
        MapContainer mapContainer = this.presenter;
        Iterator it = data.iterator();
        while (it.hasNext()) {
            ZPlatformContentPatternData patternData = (ZPlatformContentPatternData) it.next();
            MapPatternAdapter patternAdapter = mapContainer.patternAdapter;
            if (patternAdapter != null) {
                patternAdapter.addPatternData(patternData);
            }
        }
    }

    /**
     * Empties the adapter's data list, then the view's marker and overlay state. Markers are
     * removed from the map only when googleMap exists, since addMarker fills markers only after
     * that; both marker collections are then cleared. Overlays are removed through their delegates
     * before the overlay collections are emptied. With no pattern adapter, nothing is cleared.
     */
    @Override
    public final void clear() {
        MapPatternAdapter patternAdapter = this.presenter.patternAdapter;
        if (patternAdapter != null) {
            patternAdapter.patternDataList.clear();
            PlatformMapView mapView = patternAdapter.mapView;
            if (mapView.googleMap != null) {
                for (MarkerHandle marker : mapView.markers) {
                    marker.remove();
                }
            }
            mapView.markers.clear();
            mapView.pendingMarkers.clear();
            for (TileOverlayHandle overlay : mapView.overlays) {
                try {
                    overlay.delegate.remove();
                } catch (RemoteException e) {
                    ApiLock.logError(e);
                    return;
                }
            }
            mapView.overlays.clear();
            mapView.pendingOverlays.clear();
        }
    }

    /**
     * Turns on the my-location layer at once when the map is ready. Otherwise it sets
     * locationPending, which onMapReady applies. Nothing happens when the container has no map
     * view.
     */
    @Override
    public final void enableLocation() {
        PlatformMapView mapView = this.presenter.getMapView();
        if (mapView != null) {
            MapWrapper mapWrapper = mapView.googleMap;
            if (mapWrapper != null) {
                mapWrapper.setMyLocationEnabled(true);
                return;
            }
            mapView.locationPending = true;
        }
    }

    /**
     * No coroutine scope is provided, so callers get null.
     */
    @Override
    public final CoroutineScope getViewModelScope() {
        return null;
    }

    /**
     * Animates the camera to a LatLng built from the first two arguments, using the third as the
     * zoom. The call is dropped, not queued, when there is no map view, when the view has zero
     * width or height, or when googleMap is still null.
     */
    @Override
    public final void moveTo(double d, double d2, float f) {
        PlatformMapView mapView = this.presenter.getMapView();
        if (mapView == null || mapView.getWidth() == 0 || mapView.getHeight() == 0) {
            return;
        }
        MapWrapper mapWrapper = mapView.googleMap;
        if (mapWrapper != null) {
            mapWrapper.animate(ApiRequestHelper.newLatLngZoom(new LatLng(d, d2), f));
        }
    }

    @Override
    public final void observeLiveData(LiveData liveData, Function1 observer) {
    }

    /**
     * Counterpart of addData(List): removes each element through the pattern adapter and skips
     * silently while the adapter is null.
     */
    @Override
    public final void removeData(List data) {
        MapContainer mapContainer = this.presenter;
        Iterator it = data.iterator();
        while (it.hasNext()) {
            ZPlatformContentPatternData patternData = (ZPlatformContentPatternData) it.next();
            MapPatternAdapter patternAdapter = mapContainer.patternAdapter;
            if (patternAdapter != null) {
                patternAdapter.removePatternData(patternData);
            }
        }
    }

    /**
     * Opens the info window of the first marker whose id equals dataId. The pattern data is stored
     * in the marker's MarkerData tag before the window is shown, because MapInfoWindowAdapter
     * renders from that tag. If no marker matches, nothing happens.
     */
    @Override
    public final void showInfoWindow(String dataId, ZPlatformContentPatternData patternData) {
        PlatformMapView mapView = this.presenter.getMapView();
        if (mapView != null) {
            MarkerHandle markerHandle = null;
            for (MarkerHandle candidate : mapView.markers) {
                if (Intrinsics.areEqual(candidate.getId(), dataId)) {
                    markerHandle = candidate;
                    break;
                }
            }
            if (markerHandle != null) {
                MarkerData markerData = null;
                Object tag = markerHandle.getTag();
                if (tag instanceof MarkerData) {
                    markerData = (MarkerData) tag;
                }
                if (markerData != null) {
                    markerData.patternData = patternData;
                }
                try {
                    // A RemoteException from the marker delegate is logged and otherwise ignored.
                    markerHandle.delegate.showInfoWindow();
                } catch (RemoteException e) {
                    ApiLock.logError(e);
                }
            }
        }
    }

    @Override
    public final void updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType segmentType, ZPlatformViewData data) {
    }

    /**
     * Fits the camera to up to count coordinates. For each index from 0 to count-1, boundProvider
     * fills a fresh CoordinateBuilder, and builds that return null are skipped. For example, count
     * 3 with index 1 building null leaves two coordinates. boundProvider runs count times even
     * when the call is dropped below.
     */
    @Override
    public final void zoomToBound(int padding, boolean animated, int count, Function2 boundProvider) {
        ArrayList arrayList = new ArrayList();
        for (int index = 0; index < count; index++) {
            ZPlatformViewData.Coordinate.CoordinateBuilder coordinateBuilder = new ZPlatformViewData.Coordinate.CoordinateBuilder();
            boundProvider.invoke(coordinateBuilder, Integer.valueOf(index));
            ZPlatformViewData.Coordinate coordinateBuild = coordinateBuilder.build();
            if (coordinateBuild != null) {
                arrayList.add(coordinateBuild);
            }
        }
        PlatformMapView mapView = this.presenter.getMapView();
        // Returns without moving when there is no map view, the view has no size yet, or no
        // coordinate was built.
        if (mapView == null || mapView.getWidth() == 0 || mapView.getHeight() == 0 || arrayList.isEmpty()) {
            return;
        }
        BoundsBuilder boundsBuilder = new BoundsBuilder();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ZPlatformViewData.Coordinate coordinate = (ZPlatformViewData.Coordinate) it.next();
            // A coordinate missing latitude or longitude is left out of the bounds, but it still
            // counted for the empty check above.
            if (coordinate.getLatitude() != null && coordinate.getLongitude() != null) {
                Double latitude = coordinate.getLatitude();
                double latitudeValue = latitude.doubleValue();
                Double longitude = coordinate.getLongitude();
                boundsBuilder.include(new LatLng(latitudeValue, longitude.doubleValue()));
            }
        }
        MapWrapper mapWrapper = mapView.googleMap;
        if (mapWrapper != null) {
            // animated chooses an animated camera change; otherwise the camera jumps. Both use
            // padding around the built bounds, and nothing happens while googleMap is null.
            if (animated) {
                mapWrapper.animate(ApiRequestHelper.newLatLngBounds(boundsBuilder.build(), padding));
                return;
            }
            mapWrapper.moveCamera(ApiRequestHelper.newLatLngBounds(boundsBuilder.build(), padding));
        }
    }

    @Override
    public final void updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType segmentType, List list) {
    }

    @Override
    public final void addData(ZPlatformContentPatternData data) {
        MapPatternAdapter patternAdapter = this.presenter.patternAdapter;
        if (patternAdapter != null) {
            patternAdapter.addPatternData(data);
        }
    }

    @Override
    public final void removeData(ZPlatformContentPatternData data) {
        MapPatternAdapter patternAdapter = this.presenter.patternAdapter;
        if (patternAdapter != null) {
            patternAdapter.removePatternData(data);
        }
    }

    @Override
    public final void checkPermissions(String[] permissions) {
    }

    @Override
    public final Bundle getSavedInstanceState() {
        return null;
    }

    @Override
    public final Vibrator getVibrator(Integer num) {
        return null;
    }

    @Override
    public final void moveFocus(ZPFocusDirection direction) {
    }

    @Override
    public final void renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType segmentType) {
    }

    @Override
    public final void renderUIState(ZPlatformUIProtoConstants.ZPUIStateType uiStateType, boolean isVisible, String dataId) {
    }

    @Override
    public final void requestFocusItemUI(String key) {
    }

    @Override
    public final void requestPermissions(String[] permissions) {
    }

    /**
     * Defers to the interface's default implementation.
     */
    @Override
    public final void setDrawerLockMode(int mode) {
        ZPlatformOnMapUIHandler.DefaultImpls.setDrawerLockMode(this, mode);
    }

    @Override
    public final void showToast(String message) {
    }

    @Override
    public final void triggerHapticFeedback(int i, int i2) {
    }
}
