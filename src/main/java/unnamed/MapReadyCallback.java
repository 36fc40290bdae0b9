/*
 * On run, builds a MapReadyListener from this callback and calls onMapReady at once when map.l is
 * non-null with its f flag set; otherwise it adds the listener to map.g.
 */
package unnamed;

public final class MapReadyCallback implements MapLifecycleListener {
    public final MapContainer host;
    /**
     * The map read on every run.
     */
    public final org.maplibre.android.maps.f map;

    public MapReadyCallback(MapContainer host, org.maplibre.android.maps.f map) {
        this.host = host;
        this.map = map;
    }

    @Override
    public final void run() {
        MapReadyListener listener = new MapReadyListener(this);
        org.maplibre.android.maps.f map = this.map;
        org.maplibre.android.maps.k mapInstance = map.l;
        // Deliver immediately when the map is ready, otherwise queue the listener
        if (mapInstance != null && mapInstance.f) {
            listener.onMapReady(mapInstance);
        } else {
            map.g.add(listener);
        }

    }
}
