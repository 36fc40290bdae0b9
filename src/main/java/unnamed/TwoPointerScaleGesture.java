/*
 * Tracks two pointers as a possible pinch: the pointer at the event's action index and a second
 * pointer id passed in. onMove returns true once both fingers move roughly along the line between
 * their start points and their spacing has changed by at least 0.05 inch. onUpdate then records
 * each later change in spacing as spanDelta. holdPointers and releasePointers add and remove both
 * ids in the shared tracker. A cancel event, or a lift of either tracked pointer, cancels the
 * gesture.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;

public final class TwoPointerScaleGesture extends TouchHandler {
    public float lastSpan;
    public final int pointerId1;
    public final int pointerId2;
    public final Source2 previousPoint1;
    public final Source2 previousPoint2;
    public float spanDelta;
    public final Source2 startPoint1;
    public final Source2 startPoint2;

    /**
     * The first id comes from the event's action index; the second is given by the caller.
     */
    public TwoPointerScaleGesture(ArLoadCallback arLoadCallback, MotionEvent motionEvent, int i) {
        super(arLoadCallback);
        int actionIndex = motionEvent.getActionIndex();
        this.pointerId1 = motionEvent.getPointerId(actionIndex);
        this.pointerId2 = i;
        Source2 pointerPosition = ArLoadCallback.pointerPosition(motionEvent, this.pointerId1);
        this.startPoint1 = pointerPosition;
        Source2 pointerPosition2 = ArLoadCallback.pointerPosition(motionEvent, i);
        this.startPoint2 = pointerPosition2;
        // These are new objects, separate from the start points, because previousPoint is
        // overwritten with set() on every move while the start points must stay as recorded.
        this.previousPoint1 = new Source2(pointerPosition);
        this.previousPoint2 = new Source2(pointerPosition2);
    }

    @Override
    public final void holdPointers(TouchSink touchSink, MotionEvent motionEvent) {
        this.tracker.addItem(this.pointerId1);
        this.tracker.addItem(this.pointerId2);
    }

    @Override
    public final void releasePointers() {
        this.tracker.removeItem(this.pointerId1);
        this.tracker.removeItem(this.pointerId2);
    }

    @Override
    public final boolean onUpdate(TouchSink touchSink, MotionEvent motionEvent) {
        int actionIndex = motionEvent.getActionIndex();
        int pointerId = motionEvent.getPointerId(actionIndex);
        int actionMasked = motionEvent.getActionMasked();
        // Action 3 is ACTION_CANCEL, and 1 and 6 are ACTION_UP and ACTION_POINTER_UP. Lifting a
        // pointer that is not tracked is ignored.
        if (actionMasked == 3 || ((actionMasked == 1 || actionMasked == 6) && (pointerId == this.pointerId1 || pointerId == this.pointerId2))) {
            cancel();
            return false;
        } else if (actionMasked == 2) {
            // On ACTION_MOVE the current spacing is compared with lastSpan, and only a change is
            // reported. For example, a lastSpan of 100 and a new spacing of 112 set spanDelta to
            // 12 and lastSpan to 112, and the method returns true.
            float length = Source2.subtract(ArLoadCallback.pointerPosition(motionEvent, this.pointerId1), ArLoadCallback.pointerPosition(motionEvent, this.pointerId2)).length();
            if (length != this.lastSpan) {
                this.spanDelta = length - this.lastSpan;
                this.lastSpan = length;
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public final TouchHandler self() {
        return this;
    }

    @Override
    public final boolean onMove(TouchSink touchSink, MotionEvent motionEvent) {
        // If the tracker already contains either pointer id, the gesture is cancelled before the
        // event is examined.
        if (this.tracker.hasItem(this.pointerId1) || this.tracker.hasItem(this.pointerId2)) {
            cancel();
            return false;
        }
        int actionIndex = motionEvent.getActionIndex();
        int pointerId = motionEvent.getPointerId(actionIndex);
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked == 3 || ((actionMasked == 1 || actionMasked == 6) && (pointerId == this.pointerId1 || pointerId == this.pointerId2))) {
            cancel();
            return false;
        } else if (actionMasked == 2) {
            // The unit direction between the two start points is the reference axis for judging
            // each finger's motion.
            Source2 subtract = Source2.subtract(this.startPoint1, this.startPoint2);
            Source2 normalize = subtract.normalize();
            Source2 pointerPosition = ArLoadCallback.pointerPosition(motionEvent, this.pointerId1);
            Source2 pointerPosition2 = ArLoadCallback.pointerPosition(motionEvent, this.pointerId2);
            // These are per-event movements of each pointer since the previous event; the previous
            // points are updated immediately afterwards.
            Source2 subtract2 = Source2.subtract(pointerPosition, this.previousPoint1);
            Source2 subtract3 = Source2.subtract(pointerPosition2, this.previousPoint2);
            this.previousPoint1.set(pointerPosition);
            this.previousPoint2.set(pointerPosition2);
            Source2 normalize2 = subtract2.normalize();
            // dot product with the reversed start direction
            float dot = normalize2.x * -normalize.x + normalize2.y * -normalize.y + normalize2.z * -normalize.z;
            float dot2 = Source2.dot(subtract3.normalize(), normalize);
            // cos 30° is about 0.866. A pointer's step qualifies if it is zero or if |dot| ≥
            // 0.866, meaning within 30° of the axis. Because the absolute value is compared,
            // either direction along the axis counts. Both pointers must qualify.
            double radians = Math.toRadians(30.0d);
            float cos = (float) Math.cos(radians);
            if ((Source2.isEqual(subtract2, new Source2()) || !(Math.abs(dot) < cos))
                    && (Source2.isEqual(subtract3, new Source2()) || !(Math.abs(dot2) < cos))) {
                // lastSpan is set to the current spacing, so the first onUpdate delta is measured
                // from here.
                float length = subtract.length();
                float length2 = Source2.subtract(pointerPosition, pointerPosition2).length();
                this.lastSpan = length2;
                // Unit 4 is TypedValue.COMPLEX_UNIT_IN, so the threshold is 0.05 inch in pixels,
                // using xdpi from the tracker's DisplayMetrics. At an xdpi of 400, the spacing
                // must differ from the start by at least 20 px.
                return !(Math.abs(length2 - length) < TypedValue.applyDimension(4, 0.05f, (DisplayMetrics) this.tracker.host));
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public final void onEnd() {
        cancel();
    }
}
