// Stand-in for the Sceneform fork's two-finger pinch gesture (com.google.ar.sceneform.ux, not served by any
// registry here), written from the tree's callers: starts when the gap between two fingers changes enough, then
// reports the gap's change since the previous event.
package com.google.ar.sceneform.ux;

import android.view.MotionEvent;
import com.google.ar.sceneform.HitTestResult;
import com.google.ar.sceneform.math.Vector3;

public class PinchGesture extends BaseGesture<PinchGesture> {
    private static final float SLOP_INCHES = 0.05f;

    private final int pointerId1;
    private final int pointerId2;
    private final float startGap;
    private float gap;
    private float gapDelta;

    public PinchGesture(GesturePointersUtility gesturePointersUtility, MotionEvent motionEvent, int pointerId2) {
        super(gesturePointersUtility);
        pointerId1 = motionEvent.getPointerId(motionEvent.getActionIndex());
        this.pointerId2 = pointerId2;
        startGap = currentGap(motionEvent);
        gap = startGap;
    }

    private float currentGap(MotionEvent motionEvent) {
        Vector3 position1 = GesturePointersUtility.motionEventToPosition(motionEvent, pointerId1);
        Vector3 position2 = GesturePointersUtility.motionEventToPosition(motionEvent, pointerId2);
        return Vector3.subtract(position1, position2).length();
    }

    public float getGap() {
        return gap;
    }

    public float getGapDelta() {
        return gapDelta;
    }

    public float getGapInches() {
        return pixelsToInches(gap);
    }

    public float getGapDeltaInches() {
        return pixelsToInches(gapDelta);
    }

    private boolean releasesOwnPointer(MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        int actionId = motionEvent.getPointerId(motionEvent.getActionIndex());
        return (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)
                && (actionId == pointerId1 || actionId == pointerId2);
    }

    @Override
    protected boolean canStart(HitTestResult hitTestResult, MotionEvent motionEvent) {
        if (gesturePointersUtility.isPointerIdRetained(pointerId1)
                || gesturePointersUtility.isPointerIdRetained(pointerId2)
                || releasesOwnPointer(motionEvent)
                || motionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            cancel();
            return false;
        }
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Only the change of gap decides the start in this stub. Sceneform's pinch also waits
            // until both fingers move, and needs each to move along the line between them within a
            // set angle. There, two fingers sliding the same way do not start a pinch.
            return Math.abs(pixelsToInches(currentGap(motionEvent) - startGap)) >= SLOP_INCHES;
        }
        return false;
    }

    @Override
    protected void onStart(HitTestResult hitTestResult, MotionEvent motionEvent) {
        gesturePointersUtility.retainPointerId(pointerId1);
        gesturePointersUtility.retainPointerId(pointerId2);
        gap = currentGap(motionEvent);
    }

    @Override
    protected boolean updateGesture(HitTestResult hitTestResult, MotionEvent motionEvent) {
        if (releasesOwnPointer(motionEvent)) {
            complete();
            return false;
        }
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            cancel();
            return false;
        }
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float newGap = currentGap(motionEvent);
            gapDelta = newGap - gap;
            gap = newGap;
            return gapDelta != 0f;
        }
        return false;
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected void onFinish() {
        gesturePointersUtility.releasePointerId(pointerId1);
        gesturePointersUtility.releasePointerId(pointerId2);
    }

    @Override
    protected PinchGesture getSelf() {
        return this;
    }
}
