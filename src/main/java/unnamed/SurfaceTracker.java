/*
 * Counts how many times each Surface has been acquired and notifies SurfaceSessionController
 * listeners when a surface first becomes active. acquire updates the count under the lock and
 * returns a new SurfaceToken tied to this tracker and the surface. On the first acquisition it
 * also calls startSurfaceOutput on each listener.
 */
package unnamed;

import android.view.Surface;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class SurfaceTracker {
    public static final AtomicCounter NO_OP = new AtomicCounter(0);
    public final Object lock = new Object();
    /**
     * Maps each surface to its acquisition count, keeping insertion order.
     */
    public final LinkedHashMap surfaceCounts = new LinkedHashMap();
    public final LinkedHashSet listeners = new LinkedHashSet();

    public final SurfaceToken acquire(Surface surface) {
        // A null surface throws NullPointerException here, before any state changes.
        surface.getClass();
        if (!surface.isValid()) {
            surface.toString();
        }
        SurfaceToken token;
        Iterable listenersSnapshot;
        synchronized (this.lock) {
            token = new SurfaceToken(this, surface);
            Integer count = (Integer) this.surfaceCounts.get(surface);
            int intValue = (count != null ? count.intValue() : 0) + 1;
            this.surfaceCounts.put(surface, intValue);
            if (intValue == 1) {
                // A copy is taken so the listeners can be iterated after the lock is released.
                listenersSnapshot = ListUtils3.toList(this.listeners);
            } else {
                listenersSnapshot = null;
            }
        }
        // Listeners are notified outside the lock, only when the surface is first acquired
        if (listenersSnapshot != null) {
            for (SurfaceSessionController surfaceSessionController : (Iterable<SurfaceSessionController>) listenersSnapshot) {
                surfaceSessionController.startSurfaceOutput(surface);
            }
        }
        return token;
    }
}
