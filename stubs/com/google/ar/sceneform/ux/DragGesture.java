// Stand-in for the Sceneform fork's one-finger drag gesture (com.google.ar.sceneform.ux, not served by any registry
// here), written from the tree's callers: starts once the finger moves a little, then reports the position and the
// movement since the previous event, in pixels.
package com.google.ar.sceneform.ux;

import android.view.MotionEvent;
import com.google.ar.sceneform.HitTestResult;
import com.google.ar.sceneform.math.Vector3;

public class DragGesture extends BaseGesture<DragGesture> {
    private static final float SLOP_INCHES = 0.1f;

    private final int pointerId;
    private final Vector3 startPosition;
    private final Vector3 position;
    private final Vector3 delta = new Vector3();

    public DragGesture(GesturePointersUtility gesturePointersUtility, HitTestResult hitTestResult,
            MotionEvent motionEvent) {
        super(gesturePointersUtility);
        pointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
        startPosition = GesturePointersUtility.motionEventToPosition(motionEvent, pointerId);
        position = new Vector3(startPosition);
        setTargetNode(hitTestResult.getNode());
    }

    public Vector3 getPosition() {
        return new Vector3(position);
    }

    public Vector3 getDelta() {
        return new Vector3(delta);
    }

    @Override
    protected boolean canStart(HitTestResult hitTestResult, MotionEvent motionEvent) {
        int actionId = motionEvent.getPointerId(motionEvent.getActionIndex());
        int action = motionEvent.getActionMasked();
        if (gesturePointersUtility.isPointerIdRetained(pointerId)) {
            cancel();
            return false;
        }
        if (actionId == pointerId && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)) {
            cancel();
            return false;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            cancel();
            return false;
        }
        // Any second finger cancels this drag in this stub. Sceneform's drag instead declines to
        // start, without cancelling, only while another finger is down that no started gesture
        // holds. It can still start while that other finger is held.
        if (motionEvent.getPointerCount() > 1) {
            // A second finger makes this another gesture (pinch, two-finger move).
            cancel();
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            Vector3 newPosition = GesturePointersUtility.motionEventToPosition(motionEvent, pointerId);
            float moved = pixelsToInches(Vector3.subtract(newPosition, startPosition).length());
            return moved >= SLOP_INCHES;
        }
        return false;
    }

    @Override
    protected void onStart(HitTestResult hitTestResult, MotionEvent motionEvent) {
        position.set(GesturePointersUtility.motionEventToPosition(motionEvent, pointerId));
        gesturePointersUtility.retainPointerId(pointerId);
    }

    @Override
    protected boolean updateGesture(HitTestResult hitTestResult, MotionEvent motionEvent) {
        int actionId = motionEvent.getPointerId(motionEvent.getActionIndex());
        int action = motionEvent.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            Vector3 newPosition = GesturePointersUtility.motionEventToPosition(motionEvent, pointerId);
            if (!Vector3.equals(newPosition, position)) {
                delta.set(Vector3.subtract(newPosition, position));
                position.set(newPosition);
                return true;
            }
        } else if (actionId == pointerId
                && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)) {
            complete();
        } else if (action == MotionEvent.ACTION_CANCEL) {
            cancel();
        }
        return false;
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected void onFinish() {
        gesturePointersUtility.releasePointerId(pointerId);
    }

    @Override
    protected DragGesture getSelf() {
        return this;
    }
}
