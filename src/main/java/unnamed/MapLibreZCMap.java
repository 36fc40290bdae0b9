package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;

import com.zoho.creator.ui.base.zcmaps.MapInfoWindowAdapter;
import com.zoho.creator.ui.base.zcmaps.MapMarker;
import com.zoho.creator.ui.base.zcmaps.MapMarkerIcon;
import com.zoho.creator.ui.base.zcmaps.MapType;
import com.zoho.creator.ui.base.zcmaps.OnCameraIdleListener;
import com.zoho.creator.ui.base.zcmaps.ZCMap;
import com.zoho.creator.ui.base.zcmaps.ZCMapProjection;
import com.zoho.maps.zmaps_sdk.ZMapView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.maplibre.android.MapLibre;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.maps.UiSettings;
import org.maplibre.android.style.layers.PropertyFactory;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.Point;

/**
 * MapLibre-backed implementation of {@link ZCMap}.
 *
 * <p>Markers added while the style is not loaded are queued in {@link #pendingMarkers}
 * until {@link #addPendingMarkers()} renders them.
 *
 * <p>Supported map types: BASIC, SATELLITE and STREET_OR_TERRAIN.
 */
public final class MapLibreZCMap implements ZCMap {

    /**
     * The MapLibre map, set once the view has handed it over.
     */
    public MapLibreMap map;

    /**
     * Set once the map and its first style have loaded (the map-loaded flag).
     */
    public boolean mapLoaded;

    /**
     * Callback run once the map has loaded; null when none is waiting.
     */
    public Function0<Unit> onMapLoaded;

    /**
     * URL of the current style; it starts as the STREET style for the configured region.
     */
    public String styleUrl;

    /**
     * Region part of the style URLs.
     */
    public final StyleResolver styleRegion;

    /**
     * Minimum zoom set by clear(); kept even when there is no map yet and applied once it loads.
     */
    public Double minZoom;

    public final Context context;

    public com.zoho.creator.ui.base.zcmaps.OnMapClickListener mapListener;

    public MapInfoWindowAdapter infoWindowAdapter;

    /**
     * Markers added to this map, keyed by id.
     */
    public final LinkedHashMap<String, MapLibreMarker> markersById = new LinkedHashMap<>();

    /**
     * Markers waiting to be rendered.
     */
    public final ArrayList<MapLibreMarker> pendingMarkers = new ArrayList<>();

    /**
     * Flag indicating whether markers can be rendered right away.
     */
    public volatile boolean styleLoaded;

    /**
     * Current map type (SATELLITE, STREET_OR_TERRAIN, BASIC).
     */
    public MapType mapType = MapType.STREET_OR_TERRAIN;

    /**
     * Listener for camera idle events.
     */
    public OnCameraIdleListener cameraIdleListener;

    /**
     * View wrapper created for this map.
     */
    public final ZMapView mapView;

    /**
     * Cached UI settings wrapper.
     */
    public UiSettingsProjection projection;

    /**
     * @param activity Host activity
     * @param context UI context
     *
     * Responsibilities:
     * - Initialises MapLibre once for the process
     * - Creates the map view wrapper
     * - Starts with the STREET style URL of the region
     */
    public MapLibreZCMap(Activity activity, Context context) {
        Application application = activity.getApplication();

        // Load config based on region
        String region;
        // Any data center other than AE, EU or IN maps to the US region.
        ServerRegion dataCenter = CreatorApiClient.getRegion2();
        if (dataCenter == ServerRegion.AE) {
            region = "ae/";
        } else if (dataCenter == ServerRegion.EU) {
            region = "eu/";
        } else if (dataCenter == ServerRegion.IN) {
            region = "in/";
        } else {
            region = "us/";
        }
        this.styleRegion = () -> region;
        // MapLibre is initialised with the application before any map view is created below.
        MapLibre.getInstance(application);

        this.mapView = new ZMapView(context);
        this.context = activity.getApplicationContext();
        this.styleUrl = MapStyle.STREET.getStyleUrl(this.styleRegion);
    }

    /**
     * Returns the UI settings wrapper of the map.
     *
     * @return wrapper of the MapLibre UI settings, or null if the map is not ready.
     *
     * Behavior:
     * - Lazily creates and caches the wrapper
     */
    @Override
    public final UiSettingsProjection getUiSettings() {
        // The wrapper is built once and cached. Until the map and its UI settings exist, null is
        // returned and nothing is cached, so a later call tries again.
        UiSettingsProjection uiSettings = this.projection;
        if (uiSettings != null) {
            return uiSettings;
        }

        MapLibreMap mapLibreMap = this.map;
        UiSettings maplibreUiSettings = (mapLibreMap != null) ? mapLibreMap.getUiSettings() : null;
        if (maplibreUiSettings == null) {
            return null;
        }

        uiSettings = new UiSettingsProjection(maplibreUiSettings);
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
     * - Removes it from the map style
     * - Removes from local cache
     */
    @Override
    public final void removeMarker(MapMarker marker) {
        // Only MapLibreMarker instances are removed; any other MapMarker is silently ignored.
        if (marker instanceof MapLibreMarker mapLibreMarker) {
            // The id is the key used both on the map and in markersById.
            String id = mapLibreMarker.id;
            removeDrawnMarker(id);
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
    public final void setInfoWindowAdapter(MapInfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    /**
     * Runs the callback once the map is loaded.
     *
     * @param listener Callback to run.
     *
     * Behavior:
     * - If the map is not loaded yet, stores the callback and requests the map from the view
     * - Otherwise invokes the callback right away
     */
    @Override
    public final void setOnMapClickListener(Function0<Unit> listener) {
        // Once the map has loaded, the callback runs at once.
        if (!this.mapLoaded) {
            // The callback is stored before the map is requested so that the ready callback can
            // find it.
            this.onMapLoaded = listener;
            try {
                this.mapView.getMapAsync(this::onMapReady);
            } catch (Exception e) {
                e.getMessage();
            }
            return;
        }

        listener.invoke();
    }

    /**
     * Takes the map from the view: applies the stored minimum zoom, forwards camera idle and
     * marker taps, loads the current style, then draws the queued markers and runs the stored
     * map-loaded callback.
     */
    private void onMapReady(MapLibreMap mapLibreMap) {
        // With a map already taken, only the style load below is left to report.
        if (this.map != mapLibreMap) {
            this.map = mapLibreMap;
            if (this.minZoom != null) {
                mapLibreMap.setMinZoomPreference(this.minZoom);
            }
            mapLibreMap.addOnCameraIdleListener(() -> {
                // The idle listener is optional, so camera idle is dropped silently when none is
                // registered.
                OnCameraIdleListener onCameraIdleListener = this.cameraIdleListener;
                if (onCameraIdleListener != null) {
                    onCameraIdleListener.onCameraIdle();
                }
            });
            mapLibreMap.addOnMapClickListener(this::onMarkerClick);
        }
        mapLibreMap.setStyle(this.styleUrl, style -> {
            this.mapLoaded = true;
            this.styleLoaded = true;
            addPendingMarkers();
            Function0<Unit> callback = this.onMapLoaded;
            this.onMapLoaded = null;
            if (callback != null) {
                callback.invoke();
            }
        });
    }

    /**
     * A tap on a drawn marker is handed to the info window adapter and consumed; other taps are
     * left to the map's other click listeners.
     */
    private boolean onMarkerClick(LatLng latLng) {
        MapLibreMap mapLibreMap = this.map;
        if (mapLibreMap == null || this.markersById.isEmpty()) {
            return false;
        }
        ArrayList<String> layerIds = new ArrayList<>();
        for (String id : this.markersById.keySet()) {
            layerIds.add(id + "-layer");
        }
        PointF screenPoint = mapLibreMap.getProjection().toScreenLocation(latLng);
        List<Feature> features = mapLibreMap.queryRenderedFeatures(screenPoint, layerIds.toArray(new String[0]));
        if (features.isEmpty()) {
            return false;
        }
        // Only the topmost feature is examined.
        MapLibreMarker selectedMarker = this.markersById.get(features.get(0).getStringProperty("zMarkerID"));
        if (selectedMarker == null) {
            return false;
        }
        MapInfoWindowAdapter adapter = this.infoWindowAdapter;
        if (adapter != null) {
            adapter.getInfoWindow(selectedMarker);
        }
        return true;
    }

    /**
     * Returns current camera zoom.
     *
     * @return Zoom level or 0 if map not initialized
     */
    @Override
    public final float getZoom() {
        MapLibreMap mapLibreMap = this.map;
        return (mapLibreMap != null) ? (float) mapLibreMap.getCameraPosition().zoom : 0.0f;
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
     * - Runs the marker reload callback once the style is loaded; with no map the markers stay
     *   queued until the map's style loads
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
            List<MapLibreMarker> existing = new ArrayList<>(this.pendingMarkers);
            this.pendingMarkers.clear();

            // Every known marker is queued ahead of the markers that were already pending, so all
            // markers are drawn again on the new style.
            this.pendingMarkers.addAll(this.markersById.values());

            this.pendingMarkers.addAll(existing);
        }

        MapStyle style;
        switch (type) {
            case BASIC -> style = MapStyle.BASIC;
            case SATELLITE -> style = MapStyle.SATELLITE;
            case STREET_OR_TERRAIN -> style = MapStyle.STREET;
            default -> {
                return;
            }
        }

        String url = style.getStyleUrl(this.styleRegion);
        this.styleUrl = url;

        MapLibreMap mapLibreMap = this.map;
        if (mapLibreMap != null) {
            // The reload runs once the new style has loaded.
            mapLibreMap.setStyle(url, loadedStyle -> {
                // The style is marked as loaded before queued markers are added, so those markers
                // are drawn immediately.
                this.styleLoaded = true;
                addPendingMarkers();
            });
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
        MapLibreMap mapLibreMap = this.map;
        if (mapLibreMap != null) {
            Location loc = new Location("");
            LatLng target = mapLibreMap.getCameraPosition().target;
            loc.setLatitude(target.getLatitude());
            loc.setLongitude(target.getLongitude());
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
        // The value is kept even when there is no map yet.
        this.minZoom = 13.5;
        MapLibreMap mapLibreMap = this.map;
        if (mapLibreMap != null) {
            mapLibreMap.setMinZoomPreference(13.5);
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
    public final void moveCamera(double latitude, double longitude, double zoom, int duration, Function1<? super Boolean, Unit> callback) {
        MapLibreMap mapLibreMap = this.map;
        if (mapLibreMap != null) {
            LatLng target = new LatLng(latitude, longitude);

            // Only the target and zoom are set; bearing and tilt stay as they are.
            mapLibreMap.animateCamera(CameraUpdateFactory.newLatLngZoom(target, zoom), duration,
                    new MapLibreMap.CancelableCallback() {
                        @Override
                        public void onCancel() {
                            if (callback != null) {
                                callback.invoke(Boolean.FALSE);
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (callback != null) {
                                callback.invoke(Boolean.TRUE);
                            }
                        }
                    });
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

        // Only bitmap and drawable icons are accepted.
        if (!(icon instanceof MapMarkerIcon.BitmapIcon) && !(icon instanceof MapMarkerIcon.DrawableResource)) {
            return null;
        }

        MapLibreMarker marker = new MapLibreMarker(id, icon, label, latitude, longitude);
        // The marker is stored in markersById even when it cannot be drawn yet, so a later style
        // change can queue it again.
        this.markersById.put(id, marker);

        if (this.styleLoaded) {
            try {
                drawMarker(marker, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            synchronized (this.pendingMarkers) {
                this.pendingMarkers.add(marker);
            }
        }

        return marker;
    }

    /**
     * Draws a marker as a symbol layer on its own GeoJSON source, replacing any marker drawn under
     * the same id, and optionally frames it.
     */
    private void drawMarker(MapLibreMarker marker, boolean animate) {
        MapLibreMap mapLibreMap = this.map;
        Style style = (mapLibreMap != null) ? mapLibreMap.getStyle() : null;
        if (style == null) {
            return;
        }
        removeDrawnMarker(marker.id);
        // The icon is either a Bitmap or a drawable resource id; it is registered under
        // "<id>-icon".
        String iconName = marker.id.concat("-icon");
        if (marker.icon instanceof MapMarkerIcon.BitmapIcon bitmapIcon) {
            style.addImage(iconName, bitmapIcon.getBitmap());
        } else if (marker.icon instanceof MapMarkerIcon.DrawableResource drawableIcon) {
            style.addImage(iconName, this.context.getDrawable(drawableIcon.getResId()));
        }
        // GeoJSON points take longitude before latitude, so the order is swapped from LatLng.
        Feature feature = Feature.fromGeometry(Point.fromLngLat(marker.longitude, marker.latitude));
        feature.addStringProperty("zMarkerID", marker.id);
        style.addSource(new GeoJsonSource(marker.id.concat("-source"), feature));
        style.addLayer(new SymbolLayer(marker.id.concat("-layer"), marker.id.concat("-source")).withProperties(
                PropertyFactory.iconImage(iconName),
                PropertyFactory.iconSize(1.0f),
                PropertyFactory.iconOpacity(1.0f),
                PropertyFactory.iconAllowOverlap(Boolean.TRUE)));
        if (animate) {
            // Frames the marker in a box 0.25 degrees either side of it, animated over 300 ms.
            LatLngBounds bounds = new LatLngBounds.Builder()
                    .include(new LatLng(marker.latitude - 0.25d, marker.longitude - 0.25d))
                    .include(new LatLng(marker.latitude + 0.25d, marker.longitude + 0.25d))
                    .build();
            mapLibreMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0), 300);
        }
    }

    /**
     * Removes the layer, source and icon drawn for a marker id; an empty id or a marker that was
     * never drawn leaves the map unchanged.
     */
    private void removeDrawnMarker(String id) {
        MapLibreMap mapLibreMap = this.map;
        Style style = (mapLibreMap != null) ? mapLibreMap.getStyle() : null;
        if (style == null || id.equals("")) {
            return;
        }
        style.removeLayer(id.concat("-layer"));
        style.removeSource(id.concat("-source"));
        style.removeImage(id.concat("-icon"));
    }

    /**
     * Restores MapView state from saved bundle.
     *
     * @param savedState Bundle containing saved instance state.
     *
     * Behavior:
     * - The view applies it only if MapLibre state exists (the maplibre_savedState flag)
     */
    public final void restoreSavedState(Bundle savedState) {
        this.mapView.onCreate(savedState);
    }

    /**
     * Renders all queued markers.
     *
     * Behavior:
     * - Removes a marker with the same id before adding it again
     * - Adds markers to the map
     * - Clears pending queue after processing
     */
    public final void addPendingMarkers() {
        synchronized (pendingMarkers) {
            for (MapLibreMarker marker : pendingMarkers) {
                try {
                    // Drawing removes first, which prevents a duplicate when a queued marker was
                    // already drawn.
                    drawMarker(marker, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            pendingMarkers.clear();
        }
    }

    /**
     * A marker of this map: its id, icon, the tag it was added with and its position.
     */
    public static final class MapLibreMarker implements MapMarker {
        public final String id;
        public final MapMarkerIcon icon;
        public final String tag;
        public final double latitude;
        public final double longitude;

        public MapLibreMarker(String id, MapMarkerIcon icon, String tag, double latitude, double longitude) {
            this.id = id;
            this.icon = icon;
            this.tag = tag;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public String getTag() {
            return tag;
        }
    }

    /**
     * {@link ZCMapProjection} over the MapLibre UI settings of the map.
     */
    public static final class UiSettingsProjection implements ZCMapProjection {
        public final UiSettings uiSettings;

        public UiSettingsProjection(UiSettings uiSettings) {
            this.uiSettings = uiSettings;
        }
    }
}
