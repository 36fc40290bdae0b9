/*
 * Holds marker bitmap, anchor and bounds data tied to the map taken from the given view's c field,
 * sized by screen density.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import org.maplibre.android.MapLibre;

public final class MarkerIcon {
    public Bitmap bitmap;
    public PointF anchor;
    public RectF clipBounds;
    public final int iconSize;
    public int width;
    public int height;
    public long lastFrameTime;
    public final org.maplibre.android.maps.j map;
    public final RectF bounds;

    public MarkerIcon(org.maplibre.android.maps.f mapView) {
        new Rect();
        bounds = new RectF();
        this.clipBounds = new RectF();
        this.lastFrameTime = -1;
        this.map = mapView.c;
        float density = MapLibre.getApplicationContext().getResources().getDisplayMetrics().density;
        // Size is 32 scaled by display density, truncated: density 2.75 gives 88 pixels.
        iconSize = (int) (32.0f * density);
    }
}
