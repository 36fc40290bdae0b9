/*
 * Contract for receiving a MotionEvent together with a TouchSink.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchEventHandler {
    void onTouchEvent(TouchSink touchSink, MotionEvent motionEvent);
}
