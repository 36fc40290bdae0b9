/*
 * Callback contract for intercepting and handling touch events on a RecyclerView, plus the
 * disallow-intercept request.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public interface TouchInterceptor {
    boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);

    void onTouchEvent(RecyclerView recyclerView, MotionEvent event);

    void onRequestDisallowInterceptTouchEvent(boolean z);
}
