/*
 * Forwards a map click to the marker manager: handleMapClick runs when a tap listener is set and
 * dispatchMapClick runs otherwise, both with false.
 */
package unnamed;

import org.maplibre.android.geometry.LatLng;

public final class MapClickForwarder implements LatLngPredicate {

    public final MapMarkerManager host;

    public MapClickForwarder(MapMarkerManager mapMarkerManager) {
        this.host = mapMarkerManager;
    }

    @Override
    public final boolean contains(LatLng latLng) {
        var mapLatLng = host;
        if (mapLatLng.tapListener != null) {
            mapLatLng.handleMapClick(latLng, false);
        } else {
            mapLatLng.dispatchMapClick(latLng, false);
        }

        // Returns true for every point.
        return true;
    }
}
