// Stand-in for MapLibre's map (org.maplibre.android.maps.MapLibreMap), the front of the library's native renderer,
// which does not load on the host. This map keeps what the app sets on it without drawing anything: the camera (its
// target and zoom), the style the app loads (ready on the next turn of the main looper; no style or tiles are
// fetched) with its images, sources and layers, and the click and camera-idle listeners. Its projection is Web
// Mercator over the map view's size, so a tap on a marker's place finds that marker's feature, as the renderer's
// query of rendered features does. Only the members the app's code uses are here.
package org.maplibre.android.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.geojson.Feature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MapLibreMap {

    /** Told of a tap on the map with the place tapped; true when it took the tap. */
    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    /** Told when the camera has stopped moving. */
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    /** Told when a camera move ends or is cancelled. */
    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    private static final double MAX_ZOOM = 25.5;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();
    private final List<OnCameraIdleListener> idleListeners = new ArrayList<>();
    private final Projection projection;
    private CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), 0.0, 0.0, 0.0);
    private double minZoom;
    private Style style;
    private Style loadingStyle;

    MapLibreMap(MapView mapView) {
        projection = new Projection(this, mapView);
    }

    /** The gesture and widget settings belong to the renderer's view, which there is none of. */
    public UiSettings getUiSettings() {
        return null;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setMinZoomPreference(double minZoom) {
        this.minZoom = minZoom;
        if (camera.zoom < minZoom) camera = new CameraPosition(camera.target, minZoom, 0.0, 0.0);
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        clickListeners.add(listener);
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListeners.add(listener);
    }

    /** Loads the style at [uri]; a later call replaces a load still under way, whose callback is then not called. */
    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        Style loading = new Style(uri);
        loadingStyle = loading;
        mainThread.post(() -> {
            if (loadingStyle != loading) return;
            loadingStyle = null;
            style = loading;
            if (callback != null) callback.onStyleLoaded(loading);
        });
    }

    /** The loaded style; null while none has loaded. */
    public Style getStyle() {
        return style;
    }

    public void animateCamera(CameraUpdate update, int durationMs) {
        animateCamera(update, durationMs, null);
    }

    /** Puts the camera where [update] says; the move ends after [durationMs], and the callback and idle listeners are told. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        CameraPosition to = update.getCameraPosition(this);
        if (to == null) return;
        double zoom = to.zoom < 0 ? camera.zoom : Math.max(minZoom, Math.min(MAX_ZOOM, to.zoom));
        camera = new CameraPosition(to.target != null ? to.target : camera.target, zoom, 0.0, 0.0);
        mainThread.postDelayed(() -> {
            if (callback != null) callback.onFinish();
            for (OnCameraIdleListener listener : new ArrayList<>(idleListeners)) listener.onCameraIdle();
        }, Math.max(0, durationMs));
    }

    /** The camera that shows [bounds] whole within the view less [padding] (left, top, right, bottom). */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding) {
        double west = Projection.worldX(bounds.getLonWest());
        double east = Projection.worldX(bounds.getLonEast());
        double north = Projection.worldY(bounds.getLatNorth());
        double south = Projection.worldY(bounds.getLatSouth());
        double width = Math.max(1, projection.width() - padding[0] - padding[2]);
        double height = Math.max(1, projection.height() - padding[1] - padding[3]);
        double scale = Math.min(width / Math.max(east - west, 1e-12), height / Math.max(south - north, 1e-12));
        double zoom = Math.max(minZoom, Math.min(MAX_ZOOM, Math.log(scale / projection.tileSize()) / Math.log(2)));
        LatLng center = new LatLng(Projection.latitudeAt((north + south) / 2), Projection.longitudeAt((west + east) / 2));
        return new CameraPosition(center, zoom, 0.0, 0.0);
    }

    /** The features of the style's layers named (all when none is) drawn under [point], the topmost first. */
    public List<Feature> queryRenderedFeatures(PointF point, String... layerIds) {
        return style == null ? Collections.emptyList() : style.featuresAt(point, projection, layerIds);
    }

    /** A tap on the view at [point]: the click listeners in turn until one takes it. */
    void onTap(PointF point) {
        LatLng place = projection.fromScreenLocation(point);
        for (OnMapClickListener listener : new ArrayList<>(clickListeners)) {
            if (listener.onMapClick(place)) return;
        }
    }
}
