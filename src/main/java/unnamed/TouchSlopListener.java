/*
 * Turns a down/up touch pair into a click on the stored ConstraintLayout when the finger moved
 * less than touchSlop on both axes. ACTION_DOWN records the position in the two EventSink holders
 * and returns false. ACTION_UP compares against that position and calls performClick only inside
 * the slop, returning true only then. Both modes behave the same, except that mode 0 also prints a
 * line to standard output.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TouchSlopListener implements View.OnTouchListener {
    public final int mode;
    public final EventSink downX;
    public final EventSink downY;
    public final ConstraintLayout layout;
    public final int touchSlop;

    public TouchSlopListener(EventSink eventSink, EventSink eventSink2, int i, ConstraintLayout constraintLayout, int i2) {
        this.mode = i2;
        this.downX = eventSink;
        this.downY = eventSink2;
        this.touchSlop = i;
        this.layout = constraintLayout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.mode;
        EventSink eventSink = this.downY;
        EventSink eventSink2 = this.downX;
        // The click goes to the stored layout, not to the view that received the touch.
        View view2 = this.layout;
        int i3 = this.touchSlop;
        switch (i) {
            case 0:
                int action = motionEvent.getAction();
                if (action != 0) {
                    // Move, cancel and all other actions leave the stored position unchanged and
                    // report the event as unhandled.
                    if (action != 1) {
                        return false;
                    }
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    float f = i3;
                    // The comparison is strict. With a slop of 8 and a down at (100,50), an up at
                    // (105,57) clicks, but an up at (100,58) does not, because 8 is not less than
                    // 8.
                    if (Math.abs(x - eventSink2.value) < f && Math.abs(y - eventSink.value) < f) {
                        System.out.println((Object) " Considered as a click ");
                        view2.performClick();
                        return true;
                    }
                    return false;
                }
                eventSink2.value = motionEvent.getX();
                eventSink.value = motionEvent.getY();
                return false;
            default:
                int action2 = motionEvent.getAction();
                if (action2 != 0) {
                    if (action2 != 1) {
                        return false;
                    }
                    float x2 = motionEvent.getX();
                    float y2 = motionEvent.getY();
                    float f2 = i3;
                    if (Math.abs(x2 - eventSink2.value) < f2 && Math.abs(y2 - eventSink.value) < f2) {
                        view2.performClick();
                        return true;
                    }
                    return false;
                }
                eventSink2.value = motionEvent.getX();
                eventSink.value = motionEvent.getY();
                return false;
        }
    }
}
