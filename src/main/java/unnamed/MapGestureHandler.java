/*
 * Implements several map callback interfaces on one object. Camera-idle events are forwarded to
 * the listener held by the concrete map behind cameraHolder. The other camera callbacks only
 * null-check cameraHolder through getClass(), and the two LatLng checks send both coordinates to
 * pointHandler.
 */
package unnamed;

import com.zoho.creator.ui.base.zcmaps.OnCameraIdleListener;

import org.maplibre.android.geometry.LatLng;

public final class MapGestureHandler
        implements LatLngPredicate, LatLngFilter, MapClickListener, Task3, MapIdleListener, CameraListener {
    /**
     * Assigned from outside; none of the methods here read it.
     */
    public ErrorListener mapController;
    public Marker10           cameraHolder;
    public MapMarkerManager pointHandler;

    @Override
    public final void execute() {
        cameraHolder.getClass();
    }

    @Override
    public final boolean contains(LatLng latLng) {
        pointHandler.append(latLng.a());
        pointHandler.append(latLng.b());
        throw null;
    }

    @Override
    public final void onCameraIdle() {
        // cameraHolder is cast to the concrete map type, so any other Marker10 implementation
        // throws ClassCastException; a null listener makes the event a no-op.
        OnCameraIdleListener onCameraIdleListener =
                ((MapLibreZCMap) cameraHolder).cameraIdleListener;
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    @Override
    public final void onMapStable() {
        cameraHolder.getClass();
    }

    @Override
    public final boolean test(LatLng latLng) {
        pointHandler.append(latLng.a());
        pointHandler.append(latLng.b());
        throw null;
    }

    @Override
    public final void onCameraMoveReason(int i) {
        cameraHolder.getClass();
    }
}
