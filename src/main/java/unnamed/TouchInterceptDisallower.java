/*
 * Stops an enclosing scrolling parent from taking over drags on a RecyclerView: on each
 * ACTION_MOVE it asks the RecyclerView's parent not to intercept. It never claims the gesture.
 * onTouchEvent only null-checks its event, and disallow requests are ignored.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class TouchInterceptDisallower
implements TouchInterceptor {
    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        motionEvent.getClass();
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        motionEvent.getClass();
        // Returning false keeps the event with the RecyclerView itself.
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean bl) {
    }
}
