/*
 * Wraps an Android GestureDetector and hands it each MotionEvent.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Forwards touch events to a gesture detector.
 */
public final class GestureDetectorWrapper {
    public final GestureDetector gestureDetector;

    public GestureDetectorWrapper(Context context, GestureDetector.OnGestureListener listener) {
        // With a null handler, GestureDetector works on the calling thread's Looper, so this must
        // be built on a thread that has one.
        this.gestureDetector = new GestureDetector(context, listener, null);
    }

    public final void handleTouch(MotionEvent motionEvent) {
        // The detector's boolean result is dropped.
        gestureDetector.onTouchEvent(motionEvent);
    }
}
