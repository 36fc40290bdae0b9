/*
 * Forwards each point it receives to the held map object by assigning it to that object's field,
 * overwriting the previous one.
 */
package unnamed;

import android.graphics.PointF;

public final class PointListenerAdapter implements PointListener {
    public final org.maplibre.android.maps.i mapView;

    public PointListenerAdapter(org.maplibre.android.maps.i mapView) {
        this.mapView = mapView;
    }

    @Override // unnamed.PointListener
    public final void accept(PointF pointF) {
        mapView.i = pointF;
    }
}
