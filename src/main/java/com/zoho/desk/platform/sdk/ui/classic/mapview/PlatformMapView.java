/*
 * A map host view that keeps markers and tile overlays in step with a map that loads
 * asynchronously. Until onMapReady supplies googleMap, addMarker queues marker options by data id,
 * and location and info-window requests are kept in fields. onMapReady then configures the map,
 * replays the queued markers and overlays, installs the adapter and listeners, and finally tells
 * the pattern adapter's data bridge that the map is ready. Touch handling keeps drags that start
 * away from the side edges inside the map.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview;

import android.content.Context;
import android.os.RemoteException;
import android.view.MotionEvent;

import com.zoho.desk.asap.asap_community.repositorys.CallbackForwarder;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.ui.classic.mapview.adapter.MapPatternAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiLock;
import unnamed.BinderArgument;
import kotlin.collections.CollectionsKt;
import unnamed.MapHostView;
import unnamed.MapReadyCallback;
import unnamed.MapWrapper;
import unnamed.MarkerHandle;
import unnamed.MarkerOptions;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OverlayOptions;
import unnamed.TileOverlayHandle;

public final class PlatformMapView extends MapHostView implements MapReadyCallback {
    /**
     * Null until onMapReady assigns it. addMarker and setInfoWindowAdapter test it to decide
     * between acting now and deferring.
     */
    public MapWrapper googleMap;
    /**
     * Handles of markers actually on the map. Only addMarker fills this, once the map is ready.
     */
    public final ArrayList<MarkerHandle> markers = new ArrayList<>();
    /**
     * Marker options waiting for the map, grouped by data id. One id can hold several options;
     * onMapReady adds them all and then clears this map.
     */
    public final HashMap<String, List<MarkerOptions>> pendingMarkers = new HashMap<>();
    public final ArrayList<TileOverlayHandle> overlays = new ArrayList<>();
    /**
     * Overlay options waiting for the map, keyed by the string passed to the overlay's attach
     * call.
     */
    public final HashMap<String, OverlayOptions> pendingOverlays = new HashMap<>();
    /**
     * Set by enableLocation when the map is not ready yet, so that onMapReady can enable the
     * my-location layer.
     */
    public boolean locationPending;
    /**
     * Kept so onMapReady can install an adapter that was set before the map existed.
     */
    public MapInfoWindowAdapter infoWindowAdapter;
    public MapListener mapListener;
    /**
     * True when the current gesture began in the left or right 15% of the view's width.
     */
    public boolean edgeTouch;

    public PlatformMapView(Context context) {
        super(context);
        loadMap();
    }

    /* Reports a clicked marker to the map data bridge. */
    public static final boolean notifyAccessoryClicked(PlatformMapView platformMapView, MarkerHandle marker) {
        // Looks up the pattern data whose unique id equals the marker id and reports it to
        // onMapAccessoryViewClicked. An unknown id is reported as new data built from that id.
        // Returns false in every path, including when there is no listener or pattern adapter.
        MapListener mapListener = platformMapView.mapListener;
        if (mapListener != null) {
            String id = marker.getId();
            MapPatternAdapter patternAdapter = ((MapListenerImpl) mapListener).presenter.patternAdapter;
            if (patternAdapter != null) {
                ZPlatformContentPatternData found = null;
                for (Object item : patternAdapter.patternDataList) {
                    ZPlatformContentPatternData candidate = (ZPlatformContentPatternData) item;
                    if (Intrinsics.areEqual(candidate.getUniqueId(), id)) {
                        found = candidate;
                        break;
                    }
                }
                ZPlatformContentPatternData clickedData = found == null
                        ? new ZPlatformContentPatternData(id, null, null, null, 14, null) : found;
                patternAdapter.mapDataBridge.onMapAccessoryViewClicked(clickedData);
                return false;
            }
        }
        return false;
    }

    /**
     * Order matters here. googleMap is assigned before the pending markers are replayed, so
     * addMarker places them on the map instead of putting them back into pendingMarkers while that
     * map is being iterated. Compass, zoom controls, and scroll, zoom and tilt gestures are
     * switched on; the toolbar, rotate gestures and the my-location button are switched off.
     */
    @Override
    public final void onMapReady(MapWrapper map) {
        this.googleMap = map;
        map.getUiSettings().setCompassEnabled(true);
        MapWrapper s = this.googleMap;
        if (s != null) {
            s.getUiSettings().setMapToolbarEnabled(false);
            MapWrapper s2 = this.googleMap;
            if (s2 != null) {
                s2.getUiSettings().setZoomControlsEnabled(true);
                MapWrapper s3 = this.googleMap;
                if (s3 != null) {
                    s3.getUiSettings().setScrollGesturesEnabled(true);
                    MapWrapper s4 = this.googleMap;
                    if (s4 != null) {
                        s4.getUiSettings().setZoomGesturesEnabled(true);
                        MapWrapper s5 = this.googleMap;
                        if (s5 != null) {
                            s5.getUiSettings().setTiltGesturesEnabled(true);
                            MapWrapper s6 = this.googleMap;
                            if (s6 != null) {
                                s6.getUiSettings().setRotateGesturesEnabled(false);
                                MapWrapper s7 = this.googleMap;
                                if (s7 != null) {
                                    s7.getUiSettings().setMyLocationButtonEnabled(false);
                                    MapWrapper s8 = this.googleMap;
                                    if (s8 != null) {
                                        s8.setMapType(1);
                                        for (Map.Entry<String, List<MarkerOptions>> entry : this.pendingMarkers.entrySet()) {
                                            for (MarkerOptions markerOptions : entry.getValue()) {
                                                addMarker(markerOptions, entry.getKey());
                                            }
                                        }
                                        this.pendingMarkers.clear();
                                        for (Map.Entry<String, OverlayOptions> entry2 : this.pendingOverlays.entrySet()) {
                                            OverlayOptions overlayOptions = entry2.getValue();
                                            String key = entry2.getKey();
                                            MapWrapper mapWrapper = this.googleMap;
                                            if (mapWrapper != null) {
                                                TileOverlayHandle tileOverlay = mapWrapper.addTileOverlay(overlayOptions);
                                                try {
                                                    // A RemoteException skips only this overlay. The remaining
                                                    // pending overlays are still attached, and pendingOverlays
                                                    // is not cleared, so they stay queued.
                                                    tileOverlay.delegate.attach(new BinderArgument(key));
                                                } catch (RemoteException e) {
                                                    ApiLock.logError(e);
                                                    continue;
                                                }
                                                // Only overlays whose attach succeeded are tracked
                                                // in overlays.
                                                this.overlays.add(tileOverlay);
                                            } else {
                                                this.pendingOverlays.put(key, overlayOptions);
                                            }
                                        }
                                        // Applies a location request that enableLocation made
                                        // before the map was ready.
                                        if (this.locationPending) {
                                            map.setMyLocationEnabled(true);
                                        }
                                        // Installs whatever setInfoWindowAdapter stored; this is
                                        // null if it has not run yet.
                                        map.setInfoWindowAdapter(this.infoWindowAdapter);
                                        map.setOnLoadedListener(new CallbackForwarder(this, 2));
                                        // The data bridge is told last, once markers, overlays,
                                        // the adapter and the listeners are in place.
                                        MapListener mapListener = this.mapListener;
                                        if (mapListener != null) {
                                            MapPatternAdapter patternAdapter = ((MapListenerImpl) mapListener).presenter.patternAdapter;
                                            if (patternAdapter != null) {
                                                patternAdapter.mapDataBridge.onMapReady();
                                            }
                                        }
                                        return;
                                    }
                                    Intrinsics.throwUninitializedProperty("googleMap");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedProperty("googleMap");
                                throw null;
                            }
                            Intrinsics.throwUninitializedProperty("googleMap");
                            throw null;
                        }
                        Intrinsics.throwUninitializedProperty("googleMap");
                        throw null;
                    }
                    Intrinsics.throwUninitializedProperty("googleMap");
                    throw null;
                }
                Intrinsics.throwUninitializedProperty("googleMap");
                throw null;
            }
            Intrinsics.throwUninitializedProperty("googleMap");
            throw null;
        }
        Intrinsics.throwUninitializedProperty("googleMap");
        throw null;
    }

    public final void loadMap() {
        getMapAsync(this);
    }

    /* Adds the marker now, or keeps it until the map is ready. */
    public final void addMarker(MarkerOptions markerOptions, String dataId) {
        // A newly added marker is tagged with a MarkerData holding dataId, which the info window
        // adapter and showInfoWindow later read. A null handle is neither tagged nor tracked.
        MapWrapper mapWrapper = this.googleMap;
        if (mapWrapper != null) {
            MarkerHandle markerHandleAddMarker = mapWrapper.addMarker(markerOptions);
            if (markerHandleAddMarker != null) {
                markerHandleAddMarker.setTag(new MarkerData(dataId));
            }
            if (markerHandleAddMarker != null) {
                this.markers.add(markerHandleAddMarker);
                return;
            }
            return;
        }
        // Before the map is ready, options collect under dataId. The first call creates a
        // one-element list, and later calls for the same id append to it.
        List<MarkerOptions> list = this.pendingMarkers.get(dataId);
        if (list != null) {
            list.add(markerOptions);
        } else {
            this.pendingMarkers.put(dataId, CollectionsKt.arrayListOf(new MarkerOptions[]{markerOptions}));
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE. A down event records whether it lies in
        // the outer 15% on either side. For a 1000-pixel-wide view, x = 100 or x = 900 counts as
        // an edge, and x = 500 does not.
        Integer num = event != null ? Integer.valueOf(event.getAction()) : null;
        if (num == null || num.intValue() != 0) {
            // During a drag that did not start at an edge, the parent is asked not to intercept,
            // so the map keeps the gesture; edge drags leave the parent free to take it. The event
            // is always passed on to the superclass.
            if (num != null && num.intValue() == 2 && !this.edgeTouch && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else {
            this.edgeTouch = event.getX() < ((double) getWidth()) * 0.15d || event.getX() > ((double) getWidth()) * 0.85d;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Wraps the provider in a MapInfoWindowAdapter and stores it. It is installed now if the map
     * is ready; otherwise onMapReady installs it.
     */
    public final void setInfoWindowAdapter(InfoWindowProvider infoWindowProvider) {
        MapInfoWindowAdapter mapInfoWindowAdapter = new MapInfoWindowAdapter(infoWindowProvider);
        this.infoWindowAdapter = mapInfoWindowAdapter;
        MapWrapper mapWrapper = this.googleMap;
        if (mapWrapper != null) {
            mapWrapper.setInfoWindowAdapter(mapInfoWindowAdapter);
        }
    }

    /**
     * Must be a MapListenerImpl, since notifyAccessoryClicked and onMapReady cast it.
     */
    public final void setMapListener(MapListener mapListener) {
        this.mapListener = mapListener;
    }
}
