package unnamed;

import com.zoho.maps.zmaps_sdk.ZMapView;

/**
 * Registers itself with the map view as soon as it is built and unregisters once it has cleared
 * the foreground, so each instance acts at most once.
 */
public final class MapForegroundResetListener implements MapCameraListener {
    public int frameCount;
    public final ZMapView mapView;

    public MapForegroundResetListener(ZMapView zMapView) {
        this.mapView = zMapView;
        // Registration happens in the constructor, so building an instance is enough to start
        // counting.
        zMapView.a.h.add(this);
    }

    // Counts calls that find the map ready; on the third one the foreground is cleared and the listener removed.
    @Override
    public final void onMapIdle() {
        org.maplibre.android.maps.f map = this.mapView.d;
        // Calls made before the map and its inner object exist, or while the flag is false, are
        // not counted.
        if (map != null && map.d() != null && this.mapView.d.d().f) {
            int i = this.frameCount + 1;
            this.frameCount = i;
            // Equality rather than a threshold is enough because the listener is removed in the
            // same step, so the count never passes three.
            if (i == 3) {
                this.mapView.setForeground(null);
                this.mapView.a.h.remove(this);
            }
        }
    }
}
