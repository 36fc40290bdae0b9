/*
 * Adds velocity measurement to a multi-finger gesture detector. A subclass calls startTracking
 * when its gesture begins; each analyzed event is then fed to a VelocityTracker. stopTracking
 * computes velocityX and velocityY and releases the tracker. analyzeEvent also ends tracking
 * itself on cancel, or after an up event when too few pointers remain.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import org.maplibre.android.gestures.AndroidGesturesManager;

import java.util.HashSet;
import java.util.Set;

public abstract class VelocityGestureDetector extends MultiFingerGestureDetector {
    public final Set<Integer> activePointers;
    public boolean isTracking;
    /**
     * When set, the next analyzed event stops tracking before that event is recorded.
     */
    public boolean pendingStop;
    public VelocityTracker velocityTracker;
    public float velocityX;
    public float velocityY;

    public VelocityGestureDetector(Context context, AndroidGesturesManager gesturesManager) {
        super(context, gesturesManager);
        // createPointerSet runs from this constructor, before subclass field initializers have
        // run, so overrides must not rely on their own fields.
        this.activePointers = createPointerSet();
    }

    @Override
    public boolean analyzeEvent(MotionEvent motionEvent) {
        boolean handled;
        int actionMasked = motionEvent.getActionMasked();
        // The masked actions are DOWN (0), POINTER_DOWN (5), POINTER_UP (6) and CANCEL (3).
        if (actionMasked == 0 || actionMasked == 5 || actionMasked == 6 || actionMasked == 3) {
            reset();
        }
        if (this.pendingStop) {
            this.pendingStop = false;
            reset();
            stopTracking();
        }
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            // Movement is added only while a tracker exists, meaning between startTracking and
            // stopTracking.
            velocityTracker.addMovement(currentEvent);
        }
        handled = super.analyzeEvent(motionEvent);
        // Tracking ends on cancel, or when too few pointers remain after an up event
        if (actionMasked != 1) {
            if (actionMasked != 6) {
                if (actionMasked == 3 && this.isTracking) {
                    stopTracking();
                    handled = true;
                }
            } else if (pointerIdList.size() < requiredPointersCount() && this.isTracking) {
                stopTracking();
                handled = true;
            }
        } else if (pointerIdList.size() < requiredPointersCount() && this.isTracking) {
            stopTracking();
            handled = true;
        }
        return handled;
    }

    public abstract HashSet createPointerSet();

    public final void startTracking() {
        this.isTracking = true;
        // A tracker is obtained only when none exists, so calling startTracking again keeps the
        // existing samples.
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
    }

    public void stopTracking() {
        this.isTracking = false;
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            // Units of 1000 give velocities in pixels per second.
            velocityTracker.computeCurrentVelocity(1000);
            this.velocityX = this.velocityTracker.getXVelocity();
            this.velocityY = this.velocityTracker.getYVelocity();
            this.velocityTracker.recycle();
            // Nulling the field makes the next startTracking obtain a fresh tracker, while
            // velocityX and velocityY remain readable until the next stop.
            this.velocityTracker = null;
        }
        reset();
    }
}
