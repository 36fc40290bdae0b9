package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.zoho.creator.ui.base.zcmaps.MapMarker;
import com.zoho.creator.ui.base.zcmaps.MapMarkerIcon;
import com.zoho.creator.ui.base.zcmaps.MapType;
import com.zoho.creator.ui.base.zcmaps.OnCameraIdleListener;
import com.zoho.creator.ui.base.zcmaps.ZCMap;
import com.zoho.maps.zmaps_sdk.ZMapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.maplibre.android.MapLibre;
import org.maplibre.android.geometry.LatLng;

/**
 * MapLibre-backed implementation of {@link ZCMap}.
 *
 * <p>Markers added while the style is not loaded are queued in {@link #pendingMarkers}
 * until {@link #addPendingMarkers()} renders them.
 *
 * <p>Supported map types: BASIC, SATELLITE and STREET_OR_TERRAIN.
 */
public final class MapLibreZCMap implements ZCMap, UiMarker, Marker10 {

    /**
     * Map controller that owns the MapLibre map, its view and the rendered markers.
     */
    public final MapMarkerManager mapState;

    public com.zoho.creator.ui.base.zcmaps.OnMapClickListener mapListener;

    public InfoWindowAdapter infoWindowAdapter;

    /**
     * Markers added to this map, keyed by id.
     */
    public final LinkedHashMap markersById = new LinkedHashMap();

    /**
     * Markers waiting to be rendered.
     */
    public final ArrayList pendingMarkers = new ArrayList();

    /**
     * Flag indicating whether markers can be rendered right away.
     */
    public volatile boolean styleLoaded;

    /**
     * Current map type (SATELLITE, STREET_OR_TERRAIN, BASIC).
     */
    public MapType mapType = MapType.BASIC;

    /**
     * Listener for camera idle events.
     */
    public OnCameraIdleListener cameraIdleListener;

    /**
     * View wrapper created for this map.
     */
    public final ZMapView mapView;

    public final ActionCallback uiHandler = new ActionCallback(this, 20);

    /**
     * Cached UI settings wrapper.
     */
    public DelegatingAdapter2 projection;

    /**
     * @param activity Host activity
     * @param context UI context
     *
     * Responsibilities:
     * - Sets up the ZMaps SDK configuration once and reports the SDK version
     * - Creates the map view wrapper
     * - Creates the MapMarkerManager with the STREET style URL
     */
    public MapLibreZCMap(Activity activity, Context context) {
        Application application = activity.getApplication();

        // The SDK config is created once per process and shared through ZMapsSdkHolder; later
        // instances skip this block and reuse the stored config and its region.
        if (ZMapsSdkHolder.zMapsSdk == null) {
            // Load config based on region
            MapRegion region;
            // Any data center other than AE, EU or IN maps to the US region.
            switch (DataCenterConfig.currentDataCenter()) {
                case AE:
                    region = MapRegion.AE;
                    break;
                case EU:
                    region = MapRegion.EU;
                    break;
                case IN:
                    region = MapRegion.IN;
                    break;
                default:
                    region = MapRegion.US;
                    break;
            }
            ZMapsSdkConfig sdkConfig = new ZMapsSdkConfig((byte) 0, 8);
            sdkConfig.region = region;
            DataCenter dataCenter = DataCenterConfig.currentDataCenter();
            ApiKeyProvider keyProvider = DataCenterConfig.apiKeyProvider;
            String apiKey;
            // The key is looked up for the current data center first; if there is no provider or
            // it returns null, the US key is tried, and with no provider at all the key stays
            // null.
            if (keyProvider == null || (apiKey = (String) keyProvider.invoke(dataCenter)) == null) {
                // Fall back to the US key
                ApiKeyProvider fallbackProvider = DataCenterConfig.apiKeyProvider;
                if (fallbackProvider != null) {
                    apiKey = (String) fallbackProvider.invoke(DataCenter.US);
                } else {
                    apiKey = null;
                }
            }
            sdkConfig.apiKey = apiKey;
            // MapLibre is initialised with the application before any map view is created below.
            MapLibre.getInstance(application);
            CrmAccessCallbackWrapper statCallback = new CrmAccessCallbackWrapper(application, sdkConfig);
            HashMap params = new HashMap<>();
            params.put("api_key", (String) sdkConfig.apiKey);
            params.put("platform", "android");
            params.put("sdk_version", "1.0.41");
            // Reports the SDK version to the map service
            ApiClient.request(HttpMethod.POST, "ADD_VERSION_STAT", ((MapRegion) sdkConfig.region).getBaseUrl(),
                    ApiEndpoints.pathFor("ADD_VERSION_STAT"), params, statCallback, ResponseFormat.JSONOBJECT);
            // The config is stored only after the version report has been sent, so a throw before
            // this line leaves the holder null and the next instance runs the whole block again.
            ZMapsSdkHolder.zMapsSdk = sdkConfig;
        }

        ZMapView zMapView = new ZMapView(context);
        zMapView.p = null;
        this.mapView = zMapView;

        ZMapsSdkConfig zMapsSdk = ZMapsSdkHolder.zMapsSdk;
        // This can only be null if the block above did not store a config; the helper call is
        // expected to throw, and the throw null only satisfies the compiler.
        if (zMapsSdk == null) {
            MediaUtils2.throwUninitializedProperty("zMapsSdk");
            throw null;
        }

        MapMarkerManager mapMarkerManager = new MapMarkerManager();
        mapMarkerManager.markers = new HashMap<>();
        mapMarkerManager.clusterRadius = 5;
        mapMarkerManager.mapView = null;
        mapMarkerManager.markersVisible = false;
        mapMarkerManager.markerLayers = new HashMap<>();
        mapMarkerManager.markerSources = new HashMap<>();
        mapMarkerManager.markerImages = new HashMap<>();
        mapMarkerManager.polylines = new HashMap<>();
        mapMarkerManager.polygons = new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        mapMarkerManager.circles = new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        mapMarkerManager.iconAnchor = 1;
        mapMarkerManager.cameraLatitude = 0.0;
        mapMarkerManager.maxZoom = 20.0;
        mapMarkerManager.iconScale = 1.0F;
        mapMarkerManager.gesturesEnabled = Boolean.TRUE;
        mapMarkerManager.clusterManager = zMapsSdk;
        // The field named selectedMarkerId holds the style URL, and it starts as the STREET style
        // for the configured region.
        mapMarkerManager.selectedMarkerId = MapStyle.STREET.getStyleUrl((MapRegion) zMapsSdk.region);
        MapController.hostActivity = activity;
        Context appContext = mapMarkerManager.appContext = activity.getApplicationContext();
        mapMarkerManager.markerCollections = mapMarkerManager;
        ZMapView zMapView1 = new ZMapView(appContext);
        // The inner view created from the application context is linked to the outer mapView
        // through p; the outer view's p was cleared above.
        zMapView1.p = this.mapView;
        mapMarkerManager.mapView = zMapView1;
        mapMarkerManager.markerSource = null;
        Context applicationContext = activity.getApplicationContext();
        mapMarkerManager.eventTracker = new CrmAccessCallbackWrapper(applicationContext, zMapsSdk);
        this.mapState = mapMarkerManager;
    }

    /**
     * Returns the UI settings wrapper of the map.
     *
     * @return DelegatingAdapter2 wrapping MapLibre UI settings, or null if the map is not ready.
     *
     * Behavior:
     * - Lazily creates and caches the wrapper
     */
    @Override
    public final DelegatingAdapter2 getUiSettings() {
        // The wrapper is built once and cached. Until the map and its UI settings exist, null is
        // returned and nothing is cached, so a later call tries again.
        DelegatingAdapter2 uiSettings = this.projection;
        if (uiSettings != null) {
            return uiSettings;
        }

        org.maplibre.android.maps.f mapboxMap = this.mapState.map;
        org.maplibre.android.maps.j maplibreUiSettings = (mapboxMap != null) ? mapboxMap.c : null;
        if (maplibreUiSettings == null) {
            return null;
        }

        uiSettings = new DelegatingAdapter2(maplibreUiSettings, 22);
        this.projection = uiSettings;
        return uiSettings;
    }

    /**
     * Removes a marker from the map.
     *
     * @param marker MapMarker instance.
     *
     * Behavior:
     * - Ensures marker is MapLibreMarker
     * - Removes from MapMarkerManager
     * - Removes from local cache
     */
    @Override
    public final void removeMarker(MapMarker marker) {
        // Only MapLibreMarker instances are removed; any other MapMarker is silently ignored.
        if (marker instanceof MapLibreMarker mapLibreMarker) {
            // The label holds the marker id used as the key in both the manager and markersById.
            String id = mapLibreMarker.info.label;
            this.mapState.removeMarker(id);
            this.markersById.remove(id);
        }
    }

    /**
     * Sets the map listener.
     *
     * @param listener OnMapClickListener instance.
     */
    @Override
    public final void setMapListener(com.zoho.creator.ui.base.zcmaps.OnMapClickListener listener) {
        this.mapListener = listener;
    }

    /**
     * Updates marker icon by re-adding marker.
     *
     * @param marker Existing marker
     * @param icon New icon bitmap wrapper
     *
     * Behavior:
     * - Removes old marker
     * - Adds new marker with updated icon
     *
     * @return MapLibreMarker?
     */
    @Override
    public final MapLibreMarker setMarkerIcon(MapMarker marker, MapMarkerIcon.BitmapIcon icon) {
        // The old marker is removed before the new one is added because both can share the same
        // id; if the order were reversed, the removal would delete the marker just added.
        removeMarker(marker);

        // Recreate marker with new bitmap icon
        return addMarker(
                icon,
                marker.getLatitude(),
                marker.getLongitude(),
                marker.getTag()
        );
    }

    /**
     * Sets a custom info window adapter for markers.
     *
     * @param adapter Adapter implementation.
     */
    @Override
    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    /**
     * Runs the callback once the map is loaded.
     *
     * @param listener Callback to run.
     *
     * Behavior:
     * - If the map is not loaded yet, stores the callback, requests the map from the view
     *   and tracks the map load event
     * - Otherwise invokes the callback right away
     */
    @Override
    public final void setOnMapClickListener(Function0 listener) {
        MapController controller = this.mapState;
        // markersVisible serves as the map-loaded flag here; once it is set, the callback runs at
        // once.
        if (!controller.markersVisible) {
            // The callback is stored before the map is requested so that the ready callback can
            // find it.
            controller.markerSource = new AppUsersController(this, listener);
            ZMapView view = controller.mapView;
            Objects.toString(view);
            try {
                if (controller.markerSource != null && view != null && view.getMapView() != null) {
                    org.maplibre.android.maps.i libreMapView = view.getMapView();
                    MapReadyCallback readyCallback = new MapReadyCallback(controller);
                    org.maplibre.android.maps.f map = libreMapView.d;
                    // With no map yet, the ready callback is queued on the view; otherwise it runs
                    // at once.
                    if (map == null) {
                        libreMapView.b.a.add(readyCallback);
                    } else {
                        readyCallback.a(map);
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
            controller.eventTracker.track("MAP_LOAD");
            return;
        }

        listener.invoke();
    }

    /**
     * Returns current camera zoom.
     *
     * @return Zoom level or 0 if map not initialized
     */
    @Override
    public final float getZoom() {
        org.maplibre.android.maps.f map = this.mapState.map;
        return (map != null) ? (float) map.c().zoom : 0.0f;
    }

    /**
     * Changes current map style.
     *
     * @param type New map type.
     *
     * Behavior:
     * - Prevents duplicate style switching
     * - Marks style as not loaded
     * - Reinserts markers into pending queue
     * - Applies new style via MapLibre
     * - Runs the marker reload callback once the style is loaded, or right away if there is no map
     */
    @Override
    public final void setMapType(MapType type) {
        // Setting the same type again does nothing, so markers are not re-queued and the style is
        // not reloaded.
        if (this.mapType == type) return;

        this.mapType = type;
        // Cleared before the queue is rebuilt, so addMarker calls made during the switch queue
        // their markers instead of drawing them on the style being replaced.
        this.styleLoaded = false;

        synchronized (this.pendingMarkers) {
            List existing = CollectionHelpers.toList(this.pendingMarkers);
            this.pendingMarkers.clear();

            // Every known marker is queued ahead of the markers that were already pending, so all
            // markers are drawn again on the new style.
            for (Object obj : this.markersById.values()) {
                if (obj instanceof MapLibreMarker marker) {
                    this.pendingMarkers.add(marker.info);
                }
            }

            this.pendingMarkers.addAll(existing);
        }

        MapStyle style;
        switch (type) {
            case BASIC -> style = MapStyle.BASIC;
            case SATELLITE -> style = MapStyle.SATELLITE;
            case STREET_OR_TERRAIN -> style = MapStyle.STREET;
            default -> {
                UnreachableBranch.fail();
                return;
            }
        }

        MapController mapState = this.mapState;
        ThunkInvoker thunkInvoker = new ThunkInvoker(this, 29);
        CrmAccessCallbackWrapper tracker = mapState.eventTracker;
        // BRIGHT and LIGHT are never chosen by the switch above; only BASIC, SATELLITE and STREET
        // are tracked here.
        if (style == MapStyle.BASIC) {
            tracker.track("MAP_STYLE_BASIC");
        } else if (style == MapStyle.SATELLITE) {
            tracker.track("MAP_STYLE_SATELLITE");
        } else if (style == MapStyle.BRIGHT) {
            tracker.track("MAP_STYLE_BRIGHT");
        } else if (style == MapStyle.LIGHT) {
            tracker.track("MAP_STYLE_LIGHT");
        } else if (style == MapStyle.STREET) {
            tracker.track("MAP_STYLE_STREETS");
        }

        String styleUrl = style.getStyleUrl((MapRegion) mapState.clusterManager.region);
        mapState.selectedMarkerId = styleUrl;

        org.maplibre.android.maps.f mapboxMap = mapState.map;
        if (mapboxMap != null) {
            EmojiCompatHelper emojiCompatHelper = new EmojiCompatHelper(22);
            emojiCompatHelper.primary = styleUrl;

            StyleCallback styleCallback = new StyleCallback(mapState);
            mapboxMap.h(emojiCompatHelper, styleCallback);
        }

        org.maplibre.android.maps.f mapboxMap2 = mapState.map;
        if (mapboxMap2 != null) {
            CameraMoveListener thunkInvoker2 = new CameraMoveListener(mapState, thunkInvoker, 1);
            org.maplibre.android.maps.k delegate = mapboxMap2.l;
            // If the style is not loaded yet, the reload runs through a listener once it is; if it
            // is already loaded, the reload runs at once.
            if (delegate == null || !delegate.f) {
                mapboxMap2.g.add(thunkInvoker2);
            } else {
                thunkInvoker2.a(delegate);
            }
        } else {
            // With no map, the reload callback runs right away so pending markers are still
            // handled.
            thunkInvoker.invoke();
        }
    }

    /**
     * Returns current camera target as a pair of latitude and longitude.
     *
     * @return Pair of lat/lng, or (0, 0) if the map is not ready
     */
    @Override
    public final Pair3 getCameraPosition() {
        Location result = null;
        MapMarkerManager mapState = this.mapState;
        if (mapState.map != null) {
            Location loc = new Location("");
            // Both coordinates are passed through the manager's normalize before being returned.
            loc.setLatitude(mapState.normalize(mapState.map.c().target.a()));
            loc.setLongitude(mapState.normalize(mapState.map.c().target.b()));
            result = loc;
        }

        return (result != null)
                ? new Pair3(result.getLatitude(), result.getLongitude())
                : new Pair3(0.0, 0.0);
    }

    /**
     * Sets the minimum zoom level to 13.5, both in the stored state and on the map if present.
     */
    @Override
    public final void clear() {
        // The value is stored in the field named cameraLatitude; it is used as the minimum zoom
        // and is kept even when there is no map yet.
        this.mapState.cameraLatitude = 13.5;
        org.maplibre.android.maps.f map = this.mapState.map;
        if (map != null) {
            map.d.j(13.5);
        }
    }

    /**
     * Registers camera idle listener.
     *
     * @param listener Called after map stops moving.
     */
    @Override
    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        this.cameraIdleListener = listener;
    }

    /**
     * Moves camera to given coordinates.
     *
     * @param latitude Target latitude
     * @param longitude Target longitude
     * @param zoom Zoom level
     * @param duration Animation duration (ms)
     * @param callback Completion callback, invoked with true right away if the map is not ready
     */
    @Override
    public final void moveCamera(double latitude, double longitude, double zoom, int duration, Lambda2 callback) {
        org.maplibre.android.maps.f mapboxMap = this.mapState.map;
        if (mapboxMap != null) {
            LatLng target = new LatLng(latitude, longitude);

            // Bearing and tilt are passed as -1.0, and only the target and zoom are set.
            CameraPositionUpdate update = new CameraPositionUpdate(target, -1.0, -1.0, zoom, null);

            mapboxMap.a(update, duration, new DelegateHolder(callback, 27));
            return;
        }

        // With no map, the callback still receives true so that callers waiting on it are not left
        // hanging.
        if (callback != null) {
            callback.invoke(Boolean.TRUE);
        }
    }

    /**
     * Adds a marker to the map.
     *
     * @param icon Marker icon descriptor
     * @param latitude Latitude
     * @param longitude Longitude
     * @param label Optional tag; when null the marker id is built from the coordinates
     *
     * Behavior:
     * - Creates RecordInfo wrapper
     * - Supports both Bitmap and Drawable icons
     * - Caches marker in local map
     * - Either renders immediately (if style loaded) or queues it
     *
     * @return MapLibreMarker wrapper
     */
    @Override
    public final MapLibreMarker addMarker(MapMarkerIcon icon, double latitude, double longitude, String label) {
        String id;
        if (label == null) {
            // With a null label the id is built from the coordinates, for example 12.5 and 77.25
            // give "12.5_77.25", so two markers at the same point share an id and the later one
            // replaces the earlier in markersById.
            id = latitude + "_" + longitude;
        } else {
            id = label;
        }

        RecordInfo markerInfo = new RecordInfo();
        markerInfo.accuracy = 1.0f;
        markerInfo.label = id;
        markerInfo.latitude = latitude;
        markerInfo.longitude = longitude;

        if (icon instanceof MapMarkerIcon.BitmapIcon) {
            Object value = ((MapMarkerIcon.BitmapIcon) icon).bitmap;
            MarkerSourceType type = MarkerSourceType.Bitmap;

            markerInfo.payload = value;
            markerInfo.category = type;
        } else if (icon instanceof MapMarkerIcon.DrawableResource) {
            Object value = ((MapMarkerIcon.DrawableResource) icon).resId;
            MarkerSourceType type = MarkerSourceType.Drawable;

            markerInfo.payload = value;
            markerInfo.category = type;
        } else {
            // Only bitmap and drawable icons are accepted; for any other icon the fail helper is
            // called and, if it returns, no marker is created.
            UnreachableBranch.fail();
            return null;
        }

        MapLibreMarker marker = new MapLibreMarker(markerInfo, label, latitude, longitude);
        // The marker is stored in markersById even when it cannot be drawn yet, so a later style
        // change can queue it again.
        this.markersById.put(id, marker);

        if (this.styleLoaded) {
            try {
                this.mapState.addMarker(markerInfo, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            synchronized (this.pendingMarkers) {
                this.pendingMarkers.add(markerInfo);
            }
        }

        return marker;
    }

    /**
     * Restores MapView state from saved bundle.
     *
     * @param savedState Bundle containing saved instance state.
     *
     * Behavior:
     * - Applies only if MapLibre state exists
     */
    public final void restoreSavedState(Bundle savedState) {
        org.maplibre.android.maps.i mapView = this.mapState.mapView;

        // Saved state is applied only when the bundle has the maplibre_savedState flag set.
        if (savedState != null
                && savedState.getBoolean("maplibre_savedState")) {
            mapView.o = savedState;
        }
    }

    /**
     * Renders all queued markers.
     *
     * Behavior:
     * - Removes a marker with the same id before adding it again
     * - Adds markers to MapMarkerManager
     * - Clears pending queue after processing
     */
    public final void addPendingMarkers() {
        synchronized (pendingMarkers) {
            for (Object obj : pendingMarkers) {
                RecordInfo marker = (RecordInfo) obj;
                try {
                    // Removing first prevents a duplicate when a queued marker was already drawn.
                    mapState.removeMarker(marker.label);
                    mapState.addMarker(marker, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            pendingMarkers.clear();
        }
    }
}
