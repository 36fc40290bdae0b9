/*
 * Gesture listener that turns a long press on a RecyclerView item into a selection through its
 * ItemTouchHelper host. onDown returns true for every touch. onLongPress finds the child view
 * under the press and its view holder. It then checks three things: the holder's movement flags,
 * whether the first pointer is the one the host is tracking, and whether the callback enables
 * long-press drag. Only when all pass does it reset the host's origin to the press point and
 * select the holder.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LongPressDragListener extends GestureDetector.SimpleOnGestureListener {
    public final ItemTouchHelper host;
    /**
     * Starts true. While false, onLongPress returns without touching the host.
     */
    public boolean longPressEnabled = true;

    public LongPressDragListener(ItemTouchHelper itemTouchHelper) {
        this.host = itemTouchHelper;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        boolean z;
        ItemTouchHelper itemTouchHelper = this.host;
        ItemTouchCallbackBase itemTouchCallbackBase = itemTouchHelper.callback;
        z = this.longPressEnabled;
        if (z) {
            View findChildView = itemTouchHelper.findChildView(motionEvent);
            if (findChildView != null) {
                androidx.recyclerview.widget.i viewHolder = itemTouchHelper.recyclerView.R(findChildView);
                if (viewHolder != null) {
                    RecyclerView recyclerView = itemTouchHelper.recyclerView;
                    // Masks bits 16 to 23 (0xFF0000) of the movement flags, after they have been
                    // converted for the layout direction. The press goes on only if one of those
                    // bits is set.
                    if ((ItemTouchCallbackBase.convertToRelativeDirection(itemTouchCallbackBase.getMovementFlags(recyclerView, viewHolder), recyclerView.getLayoutDirection()) & 16711680) != 0) {
                        int pointerId = motionEvent.getPointerId(0);
                        int i = itemTouchHelper.activePointerId;
                        // Only a press by the pointer the host already tracks counts. Its index is
                        // looked up separately because MotionEvent pointer ids and pointer indices
                        // can differ.
                        if (pointerId == i) {
                            int findPointerIndex = motionEvent.findPointerIndex(i);
                            float x = motionEvent.getX(findPointerIndex);
                            float y = motionEvent.getY(findPointerIndex);
                            // Sets the press point as the starting position with zero offset
                            // before the holder is selected.
                            itemTouchHelper.initialX = x;
                            itemTouchHelper.initialY = y;
                            itemTouchHelper.dx = 0.0f;
                            itemTouchHelper.dy = 0.0f;
                            if (itemTouchCallbackBase.isLongPressDragEnabled()) {
                                itemTouchHelper.select(viewHolder, 2);
                            }
                        }
                    }
                }
            }
        }
    }
}
