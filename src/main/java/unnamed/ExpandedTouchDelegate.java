/*
 * Routes touches to a target view. A gesture whose down lands inside the inner bounds is marked
 * pressed, and its later move, up and cancel events are repositioned and dispatched to the view.
 * Points inside the extra bounds are shifted relative to that rectangle's top-left corner. Other
 * points go to the view's centre, unless a pressed move or up has left the slop bounds, in which
 * case they keep the shifted coordinates.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * TouchDelegate that forwards touches starting inside its bounds to a view.
 */
public final class ExpandedTouchDelegate extends TouchDelegate {
    public final Rect extraBounds = new Rect();
    public final View view;
    public final Rect innerBounds = new Rect();
    public final Rect slopBounds = new Rect();
    public final int touchSlop;
    public boolean pressed;

    public ExpandedTouchDelegate(View view, Rect bounds, Rect extraBounds) {
        super(bounds, view);
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        innerBounds.set(bounds);
        slopBounds.set(bounds);
        // Grows the rectangle by touchSlop on every side: bounds (10,10,50,50) with slop 8 become
        // (2,2,58,58).
        slopBounds.inset(-touchSlop, -touchSlop);
        this.extraBounds.set(extraBounds);
        this.view = view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();
        boolean delegateTargeted;
        boolean activeZone;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (innerBounds.contains(x, y)) {
                    this.pressed = true;
                    delegateTargeted = true;
                } else {
                    this.pressed = false;
                    delegateTargeted = false;
                }
                activeZone = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                delegateTargeted = this.pressed;
                this.pressed = false;
                activeZone = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                delegateTargeted = this.pressed;
                // While pressed, the zone stays active only inside the slop rectangle; an
                // unpressed move or up is never dispatched.
                activeZone = !delegateTargeted || slopBounds.contains(x, y);
                break;
            default:
                delegateTargeted = false;
                activeZone = true;
                break;
        }
        if (delegateTargeted) {
            Rect extra = extraBounds;
            View target = view;
            if (activeZone && !extra.contains(x, y)) {

                // Active and outside extra, so the point snaps to the view's centre; a 200x100
                // view receives (100,50).
                event.setLocation(target.getWidth() / 2, target.getHeight() / 2);
            } else {

                // Example: extra with left 40 and top 30 turns touch (60,45) into (20,15).
                event.setLocation(x - extra.left, y - extra.top);
            }

            return target.dispatchTouchEvent(event);
        }
        return false;
    }
}
