/*
 * Stops the pull-to-refresh container from taking a gesture once the finger has moved sideways
 * more than the touch slop. This leaves horizontal swipes to the child views. The start point and
 * drag flag are reset on each down event.
 */
package com.zoho.creator.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public final float touchSlop;
    public boolean isBeingDragged = false;
    public final boolean interceptEnabled = true;
    public float initialTouchX = 0;

   public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptEnabled) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    initialTouchX = ev.getX();
                    ev.getY();
                    isBeingDragged = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    final float x = ev.getX();
                    ev.getY();
                    // Only horizontal drift is compared. For example, with a slop of 24 px, a 30
                    // px sideways move marks the gesture as dragging until the next down event.
                    final float xDiff = Math.abs(x - initialTouchX);
                    if (xDiff > touchSlop) {
                        isBeingDragged = true;
                    }
                    break;
            }

            // Once dragging, false is returned without calling the superclass, so it does not see
            // the rest of the gesture.
            return !isBeingDragged && super.onInterceptTouchEvent(ev);
        }

        return super.onInterceptTouchEvent(ev);
    }
}
