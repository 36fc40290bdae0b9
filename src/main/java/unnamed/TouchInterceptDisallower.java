package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stops parent views from stealing the gesture once the finger moves over the list.
 */
public final class TouchInterceptDisallower
implements TouchInterceptor {
    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        motionEvent.getClass();
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        motionEvent.getClass();
        // Action 2 is ACTION_MOVE; returning false keeps the event with the RecyclerView itself.
        if (motionEvent.getAction() == 2) {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean bl) {
    }
}
