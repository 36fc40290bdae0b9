// Stand-in for MapLibre's projection (org.maplibre.android.maps.Projection), which asks the native renderer. This one
// maps places to the map view's pixels and back by Web Mercator around the stand-in map's camera (512-pixel tiles, in
// density-independent pixels, as the library's are).
package org.maplibre.android.maps;

import android.graphics.PointF;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;

public class Projection {

    private final MapLibreMap map;
    private final MapView mapView;

    Projection(MapLibreMap map, MapView mapView) {
        this.map = map;
        this.mapView = mapView;
    }

    /** The view's pixel where [location] is. */
    public PointF toScreenLocation(LatLng location) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize(camera.zoom);
        double x = (worldX(location.getLongitude()) - worldX(camera.target.getLongitude())) * size + width() / 2.0;
        double y = (worldY(location.getLatitude()) - worldY(camera.target.getLatitude())) * size + height() / 2.0;
        return new PointF((float) x, (float) y);
    }

    /** The place at the view's pixel [point]. */
    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize(camera.zoom);
        double x = worldX(camera.target.getLongitude()) + (point.x - width() / 2.0) / size;
        double y = worldY(camera.target.getLatitude()) + (point.y - height() / 2.0) / size;
        return new LatLng(latitudeAt(y), longitudeAt(x));
    }

    int width() {
        return mapView.getWidth();
    }

    int height() {
        return mapView.getHeight();
    }

    /** A tile's side in the view's pixels. */
    double tileSize() {
        return 512.0 * mapView.getResources().getDisplayMetrics().density;
    }

    private double worldSize(double zoom) {
        return tileSize() * Math.pow(2, zoom);
    }

    /** The longitude's place across the world, from 0 (180 W) to 1 (180 E). */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** The latitude's place down the world, from 0 (the north edge) to 1 (the south edge). */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitudeAt(double worldX) {
        return worldX * 360.0 - 180.0;
    }

    static double latitudeAt(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }
}
