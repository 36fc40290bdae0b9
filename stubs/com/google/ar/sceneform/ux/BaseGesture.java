// Stand-in for the Sceneform fork's gesture base (com.google.ar.sceneform.ux, not served by any registry here),
// written from the tree's callers: a gesture waits until canStart, then gets updates until it completes or is
// cancelled; its listener hears the updates and the end.
package com.google.ar.sceneform.ux;

import android.view.MotionEvent;
import com.google.ar.sceneform.HitTestResult;
import com.google.ar.sceneform.Node;

public abstract class BaseGesture<T extends BaseGesture<T>> {

    public interface OnGestureEventListener<T extends BaseGesture<T>> {
        void onUpdated(T gesture);

        void onFinished(T gesture);
    }

    protected final GesturePointersUtility gesturePointersUtility;
    private Node targetNode;
    private boolean hasStarted;
    private boolean justStarted;
    private boolean hasFinished;
    private boolean wasCancelled;
    private OnGestureEventListener<T> eventListener;

    public BaseGesture(GesturePointersUtility gesturePointersUtility) {
        this.gesturePointersUtility = gesturePointersUtility;
    }

    public Node getTargetNode() {
        return targetNode;
    }

    protected void setTargetNode(Node targetNode) {
        this.targetNode = targetNode;
    }

    public boolean hasStarted() {
        return hasStarted;
    }

    public boolean justStarted() {
        return justStarted;
    }

    public boolean hasFinished() {
        return hasFinished;
    }

    public boolean wasCancelled() {
        return wasCancelled;
    }

    public void setGestureEventListener(OnGestureEventListener<T> listener) {
        eventListener = listener;
    }

    public float inchesToPixels(float inches) {
        return gesturePointersUtility.inchesToPixels(inches);
    }

    public float pixelsToInches(float pixels) {
        return gesturePointersUtility.pixelsToInches(pixels);
    }

    /** Feeds one touch to the gesture (called by its recognizer). */
    public void onTouch(HitTestResult hitTestResult, MotionEvent motionEvent) {
        if (hasFinished) {
            return;
        }
        justStarted = false;
        if (!hasStarted) {
            if (canStart(hitTestResult, motionEvent)) {
                hasStarted = true;
                justStarted = true;
                onStart(hitTestResult, motionEvent);
            }
        } else if (updateGesture(hitTestResult, motionEvent) && eventListener != null) {
            eventListener.onUpdated(getSelf());
        }
    }

    public void cancel() {
        wasCancelled = true;
        onCancel();
        finish();
    }

    protected void complete() {
        finish();
    }

    /**
     * In this stub onFinish runs even for a gesture that never started. Sceneform's BaseGesture
     * calls onFinish and sends the finished event only once the gesture has started.
     */
    private void finish() {
        if (hasFinished) {
            return;
        }
        hasFinished = true;
        onFinish();
        if (hasStarted && eventListener != null) {
            eventListener.onFinished(getSelf());
        }
    }

    protected abstract boolean canStart(HitTestResult hitTestResult, MotionEvent motionEvent);

    protected abstract void onStart(HitTestResult hitTestResult, MotionEvent motionEvent);

    protected abstract boolean updateGesture(HitTestResult hitTestResult, MotionEvent motionEvent);

    protected abstract void onCancel();

    protected abstract void onFinish();

    protected abstract T getSelf();
}
