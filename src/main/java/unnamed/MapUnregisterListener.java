/*
 * Waits for a true state, then calls map.f.c() and passes itself to map.b.a.c.remove; a false
 * state does nothing.
 */
package unnamed;

public final class MapUnregisterListener implements MapStyleListener {
    public final org.maplibre.android.maps.l map;

    public MapUnregisterListener(org.maplibre.android.maps.l map) {
        this.map = map;
    }

    @Override // unnamed.MapStyleListener
    public final void onStateChanged(boolean z) {
        if (z) {
            org.maplibre.android.maps.l map = this.map;
            map.f.c();
            map.b.a.c.remove(this);
        }
    }
}
