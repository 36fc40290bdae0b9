/*
 * A Runnable whose behaviour is fixed by the constructor used: kind 0 holds an
 * AspectRatioFrameLayout, kind 1 a FeatureCoordinator and kind 2 a ListenerOwner. The cancelled
 * flag is shared between kinds. For kind 1 it blocks the run, and for kind 2 it carries the
 * connected value to publish.
 */
package unnamed;

import android.graphics.PointF;

import androidx.media3.ui.AspectRatioFrameLayout;

public final class DeferredTask2 implements Runnable {
    public final Object payload;
    public boolean cancelled;
    public final int kind;

    public DeferredTask2(AspectRatioFrameLayout aspectRatioFrameLayout) {
        this.kind = 0;
        this.payload = aspectRatioFrameLayout;
    }

    public DeferredTask2(ListenerOwner listenerOwner, boolean connected) {
        this.kind = 2;
        this.payload = listenerOwner;
        this.cancelled = connected;
    }

    public DeferredTask2(FeatureCoordinator coordinator) {
        this.kind = 1;
        this.payload = coordinator;

        this.cancelled = false;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object value = this.payload;
        switch (kind) {
            case 0:
                // Kind 0 only clears the flag, so the task reads as not cancelled afterwards.
                this.cancelled = false;
                int unusedValue = AspectRatioFrameLayout.d;
                return;
            case 1:
                FeatureCoordinator coordinator = (FeatureCoordinator) value;
                // Once cancelled is set, the run does nothing. Otherwise it passes a point at half
                // of c.c() and half of c.b() to the gesture handler, e.g. (540, 960) for 1080 and
                // 1920, then clears the listener.
                if (!this.cancelled) {
                    PointF pointF = new PointF(((MapUiSettings) coordinator.valueVector).c.c() / 2.0f, ((MapUiSettings) coordinator.valueVector).c.b() / 2.0f);
                    ((GestureHandler) coordinator.velocityVector).e(false, pointF, true);
                    coordinator.listener = null;
                    return;
                }
                return;
            default:
                ListenerOwner listenerOwner = (ListenerOwner) value;
                boolean connected = this.cancelled;
                wsg.O();
                TaggedHolder2 holder = (TaggedHolder2) listenerOwner.target;
                boolean wasConnected = holder.pending;
                holder.pending = connected;
                // The listener is notified only on a change. With pending false and connected true
                // it is called with true; a second run with true only stores the value.
                if (wasConnected != connected) {
                    ((ConnectivityListener) holder.owner).onConnectivityChanged(connected);
                    return;
                }
                return;
        }
    }
}
