/*
 * Gesture and double-tap listener that forwards a callback to the gate's active handler only when
 * gate.shouldIgnorePointer returns true for that callback's code. Otherwise it reports the event
 * as not consumed. The codes are: scroll 0, single-tap-up 5, long press 6, fling 7, show press 8,
 * down 9, double tap 10, double-tap event 11 and single-tap confirmed 12.
 */
package unnamed;

import android.view.MotionEvent;

public final class GestureEventFilter implements GestureAndDoubleTapListener {
    public final GestureGate gate;

    public GestureEventFilter(GestureGate gate) {
        this.gate = gate;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        if (this.gate.shouldIgnorePointer(9)) {
            // activeHandler is cast to the listener type on each forwarded call, so it must hold a
            // GestureAndDoubleTapListener whenever the gate passes.
            return ((GestureAndDoubleTapListener) this.gate.activeHandler).onDown(event);
        }
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent event) {
        // Void callbacks are dropped when the gate check fails.
        if (this.gate.shouldIgnorePointer(8)) {
            ((GestureAndDoubleTapListener) this.gate.activeHandler).onShowPress(event);
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        if (this.gate.shouldIgnorePointer(5)) {
            return ((GestureAndDoubleTapListener) this.gate.activeHandler).onSingleTapUp(event);
        }
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (this.gate.shouldIgnorePointer(0)) {
            return ((GestureAndDoubleTapListener) this.gate.activeHandler).onScroll(e1, e2, distanceX, distanceY);
        }
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        if (this.gate.shouldIgnorePointer(6)) {
            ((GestureAndDoubleTapListener) this.gate.activeHandler).onLongPress(event);
        }
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (this.gate.shouldIgnorePointer(7)) {
            return ((GestureAndDoubleTapListener) this.gate.activeHandler).onFling(e1, e2, velocityX, velocityY);
        }
        return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        if (this.gate.shouldIgnorePointer(10)) {
            return ((GestureAndDoubleTapListener) this.gate.activeHandler).onDoubleTap(event);
        }
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent event) {
        if (this.gate.shouldIgnorePointer(11)) {
            return ((GestureAndDoubleTapListener) this.gate.activeHandler).onDoubleTapEvent(event);
        }
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        if (this.gate.shouldIgnorePointer(12)) {
            return ((GestureAndDoubleTapListener) this.gate.activeHandler).onSingleTapConfirmed(event);
        }
        return false;
    }
}
