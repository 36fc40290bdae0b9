package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Two-finger vertical drag detector that turns the change in the pointers' mean Y into pitch
 * updates once enough movement has built up.
 */
public final class PitchGestureHandler extends VelocityGestureDetector {
    public float angleThreshold;
    public float pitchThreshold;
    public float accumulatedPitch = 0.0f;
    /**
     * Pointer counts this detector accepts; only two-finger gestures are recognised.
     */
    public static final HashSet ALLOWED_POINTER_TYPES = new HashSet();

    static {
        ALLOWED_POINTER_TYPES.add(3);
    }

    public PitchGestureHandler(Context context, org.maplibre.android.gestures.a manager) {
        super(context, manager);
    }

    /**
     * Tracking starts only once the accumulated vertical travel reaches pitchThreshold in either
     * direction and the base checks pass for two pointers.
     */
    @Override // unnamed.VelocityGestureDetector
    public final boolean isPitchActive(int i) {
        return Math.abs(this.accumulatedPitch) >= this.pitchThreshold && super.isPitchActive(3);
    }

    @Override // unnamed.VelocityGestureDetector
    public final boolean onMove() {
        MotionEvent motionEvent = this.currentEvent;
        ArrayList arrayList = this.pointerIds;
        MotionEvent motionEvent1 = this.currentEvent;
        float y = (motionEvent.getY(motionEvent.findPointerIndex(((Integer) arrayList.get(0)).intValue())) + motionEvent1.getY(motionEvent1.findPointerIndex(((Integer) arrayList.get(1)).intValue()))) / 2.0f;
        MotionEvent motionEvent2 = this.previousEvent;
        float y2 = motionEvent2.getY(motionEvent2.findPointerIndex(((Integer) arrayList.get(0)).intValue()));
        MotionEvent motionEvent3 = this.previousEvent;
        float y3 = ((y2 + motionEvent3.getY(motionEvent3.findPointerIndex(((Integer) arrayList.get(1)).intValue()))) / 2.0f) - y;
        this.accumulatedPitch = y3 + this.accumulatedPitch;
        // While already tracking, each non-zero delta goes straight to the target; zero deltas
        // fall through to the start check.
        if (this.isTracking && y3 != 0.0f) {
            ((org.maplibre.android.maps.d) this.target).a(y3);
            return true;
        }
        if (isPitchActive(3)) {
            MapGestureController controller = ((org.maplibre.android.maps.d) this.target).a;
            if (controller.settings.pitchEnabled) {
                if (controller.isAnimating()) {
                    controller.transform.cancelTransitions();
                }
                CameraState cameraState = controller.mapState.cameraState;
                cameraState.idle = false;
                if (cameraState.moving) {
                    cameraState.movePending = true;
                }
                // Any registered shove listener makes this throw, so starting only succeeds with
                // an empty listener list.
                Iterator it = controller.shoveListeners.iterator();
                if (!it.hasNext()) {
                    startTracking();
                    return true;
                }
                throw IteratorErrors.fromNext(it);
            }
        }
        return false;
    }

    @Override // unnamed.VelocityGestureDetector
    public final boolean isPitchAllowed() {
        if (super.isPitchAllowed()) {
            return true;
        }
        ArrayList arrayList = this.pointerIds;
        PointerDelta pointerDelta = (PointerDelta) this.pointerPairs.get(new PointerIdPair((Integer) arrayList.get(0), (Integer) arrayList.get(1)));
        double degrees = Math.toDegrees(Math.abs(Math.atan2(pointerDelta.deltaY, pointerDelta.deltaX)));
        double d = this.angleThreshold;
        return !(degrees <= d || 180.0d - degrees <= d);
    }

    @Override // unnamed.VelocityGestureDetector
    public final void resetPitch() {
        this.accumulatedPitch = 0.0f;
    }

    /**
     * Resets controller state and marks the camera idle after the base tracking stops; any shove
     * listener makes this throw.
     */
    @Override // unnamed.VelocityGestureDetector
    public final void stopTracking() {
        super.stopTracking();
        MapGestureController controller = ((org.maplibre.android.maps.d) this.target).a;
        controller.resetState();
        controller.mapState.cameraState.idle = true;
        Iterator it = controller.shoveListeners.iterator();
        if (it.hasNext()) {
            throw IteratorErrors.fromNext(it);
        }
    }

    @Override // unnamed.VelocityGestureDetector
    public final HashSet createPointerSet() {
        return ALLOWED_POINTER_TYPES;
    }
}
