// Stand-in for the Sceneform fork's drag recognizer (com.google.ar.sceneform.ux, not served by any registry here),
// written from the tree's callers: a finger put down on a free pointer begins a drag gesture.
package com.google.ar.sceneform.ux;

import android.view.MotionEvent;
import com.google.ar.sceneform.HitTestResult;

public class DragGestureRecognizer extends BaseGestureRecognizer<DragGesture> {

    public DragGestureRecognizer(GesturePointersUtility gesturePointersUtility) {
        super(gesturePointersUtility);
    }

    @Override
    protected void tryCreateGestures(HitTestResult hitTestResult, MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        int pointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
                && !gesturePointersUtility.isPointerIdRetained(pointerId)) {
            gestures.add(new DragGesture(gesturePointersUtility, hitTestResult, motionEvent));
        }
    }
}
