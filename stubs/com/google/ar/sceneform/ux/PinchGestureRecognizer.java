// Stand-in for the Sceneform fork's pinch recognizer (com.google.ar.sceneform.ux, not served by any registry here),
// written from the tree's callers: a second finger put down begins a pinch with each free finger already down.
package com.google.ar.sceneform.ux;

import android.view.MotionEvent;
import com.google.ar.sceneform.HitTestResult;

public class PinchGestureRecognizer extends BaseGestureRecognizer<PinchGesture> {

    public PinchGestureRecognizer(GesturePointersUtility gesturePointersUtility) {
        super(gesturePointersUtility);
    }

    @Override
    protected void tryCreateGestures(HitTestResult hitTestResult, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() != MotionEvent.ACTION_POINTER_DOWN) {
            return;
        }
        int pointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
        if (gesturePointersUtility.isPointerIdRetained(pointerId)) {
            return;
        }
        for (int i = 0; i < motionEvent.getPointerCount(); i++) {
            int otherId = motionEvent.getPointerId(i);
            if (otherId != pointerId && !gesturePointersUtility.isPointerIdRetained(otherId)) {
                gestures.add(new PinchGesture(gesturePointersUtility, motionEvent, otherId));
            }
        }
    }
}
