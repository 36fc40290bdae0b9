/*
 * One touch listener with three behaviors chosen by kind, sharing a target and a per-listener
 * state object. Kind 0 starts a drag in a DragLinearLayout when a finger goes down on the child
 * view held as state. Kind 1 passes each event to a maplibre gestures object and reports whether a
 * gesture was active. Any other kind, including the 2 set by the one-argument constructor, pans a
 * TouchImageView and keeps the last touch point in a PointF.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;
import android.widget.ScrollView;

import com.jmedeisis.draglinearlayout.DragLinearLayout;
import com.ortiz.touch.TouchImageView;

public final class TouchHandler2 implements View.OnTouchListener {

    public final int kind;
    public final Object target;
    public final Object state;

    /**
     * Kind 2 with a fresh PointF, so each listener tracks its own last point.
     */
    public TouchHandler2(TouchImageView target) {
        this.kind = 2;
        this.target = target;
        this.state = new PointF();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int kind = this.kind;
        Object target = this.target;
        Object state = this.state;
        switch (kind) {
            case 0:
                // Only ACTION_DOWN (0) starts a drag, and only if no drag is already active. This
                // branch always returns false, so the event is not consumed here.
                if (event.getActionMasked() == 0) {
                    DragLinearLayout self = (DragLinearLayout) target;
                    View child = (View) state;
                    DragItem dragItem = self.e;
                    if (!dragItem.active) {
                        int indexOfChild = self.indexOfChild(child);
                        DraggableChild draggableChild = (DraggableChild) self.d.get(indexOfChild);
                        ValueAnimator valueAnimator = draggableChild.animator;
                        if (valueAnimator != null) {
                            // Ends the child's running animation, which jumps it to its final
                            // values, before its snapshot and positions are read.
                            valueAnimator.end();
                        }
                        dragItem.view = child;
                        dragItem.startVisibility = child.getVisibility();
                        DragLinearLayout dragLinearLayout = (DragLinearLayout) dragItem.owner;
                        int top = child.getTop();
                        int left = child.getLeft();
                        // The child is drawn into an ARGB_8888 bitmap of its own size, placed at
                        // its left and top. Bitmap.createBitmap throws IllegalArgumentException if
                        // either size is 0.
                        Bitmap createBitmap = Bitmap.createBitmap(child.getWidth(), child.getHeight(), Bitmap.Config.ARGB_8888);
                        child.draw(new Canvas(createBitmap));
                        Drawable bitmapDrawable = new BitmapDrawable(dragLinearLayout.getResources(), createBitmap);
                        bitmapDrawable.setBounds(new Rect(left, top, child.getWidth() + left, child.getHeight() + top));
                        dragItem.viewDrawable = bitmapDrawable;
                        dragItem.position = indexOfChild;
                        dragItem.startTop = child.getTop();
                        dragItem.height = child.getHeight();
                        // Offsets start at 0 and any settle animation is cleared before active is
                        // set, so a new drag keeps no values from the last one.
                        dragItem.totalDragOffset = 0;
                        dragItem.targetTopOffset = 0;
                        dragItem.settleAnimation = null;
                        dragItem.active = true;
                        ScrollView scrollView = self.l;
                        if (scrollView != null) {
                            // Stops the ScrollView, when one is set, from intercepting the touch
                            // events that follow.
                            scrollView.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                return false;
            case 1:
                final GestureHandler self2 = (GestureHandler) target;
                GestureTarget previousGesture = (GestureTarget) self2.activeGesture;
                org.maplibre.android.gestures.a gestures = (org.maplibre.android.gestures.a) state;
                gestures.a(event);
                // True if a gesture was active before or after the event, so the event that ends a
                // gesture is still consumed.
                return (GestureTarget) self2.activeGesture != null || previousGesture != null;
            default:
                PointF lastEvent = (PointF) state;
                TouchImageView self3 = (TouchImageView) target;
                self3.x.onTouchEvent(event);
                self3.y.onTouchEvent(event);
                PointF curr = new PointF(event.getX(), event.getY());
                TouchState currentState = self3.d;
                TouchState noneState = TouchState.NONE;
                // Pan handling runs only in the NONE, DRAG and FLING states; in any other state
                // the matrix is still applied and the event forwarded.
                if (currentState == noneState || currentState == TouchState.DRAG || currentState == TouchState.FLING) {
                    int action = event.getAction();
                    if (action != 0) {
                        if (action != 1) {
                            if (action != 2) {
                                // getAction keeps the pointer-index bits, so 6 (ACTION_POINTER_UP)
                                // matches only for pointer index 0; ACTION_UP (1) also passes
                                // NONE.
                                if (action == 6) {
                                    TouchImageView.c(self3, noneState);
                                }
                            } else if (self3.d == TouchState.DRAG) {
                                // The delta is taken from the last point: last (100, 50) and now
                                // (110, 45) give deltaX 10 and deltaY -5.
                                float deltaX = curr.x - lastEvent.x;
                                float deltaY = curr.y - lastEvent.y;
                                float viewWidth = self3.p;
                                // An axis gets no movement when its TouchImageView.b or
                                // TouchImageView.a value is at most p or q.
                                if (TouchImageView.b(self3) <= viewWidth) {
                                    deltaX = 0.0f;
                                }
                                float viewHeight = self3.q;
                                if (TouchImageView.a(self3) <= viewHeight) {
                                    deltaY = 0.0f;
                                }
                                self3.b.postTranslate(deltaX, deltaY);
                                self3.g();
                                // Saving the current point makes the next move event produce only
                                // the new movement.
                                lastEvent.set(curr.x, curr.y);
                            }
                        } else {
                            TouchImageView.c(self3, noneState);
                        }
                    } else {
                        // On ACTION_DOWN the start point is recorded first. If a FlingTask with a
                        // ScrollerHolder exists, its OverScroller is stopped, and then DRAG is
                        // passed.
                        lastEvent.set(curr);
                        FlingTask flingActions = self3.k;
                        if (flingActions != null) {
                            ScrollerHolder scroller = (ScrollerHolder) flingActions.state;
                            if (scroller != null) {
                                TouchImageView.c((TouchImageView) flingActions.target, noneState);
                                ((OverScroller) scroller.delegate).forceFinished(true);
                            }
                        }
                        TouchImageView.c(self3, TouchState.DRAG);
                    }
                }
                self3.setImageMatrix(self3.b);
                View.OnTouchListener onTouchListener = self3.A;
                if (onTouchListener != null) {
                    onTouchListener.onTouch(view, event);
                }
                // Always consumes the event, after forwarding it to the extra listener if one is
                // set.
                return true;
        }
    }

    public TouchHandler2(int kind, Object target, Object state) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }
}
