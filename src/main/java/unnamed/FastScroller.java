/*
 * Draws vertical and horizontal scrollbars over a RecyclerView and lets the user drag their thumbs
 * to scroll it. The constructor registers the object as item decoration, as item touch listener
 * and, through clickListener, as scroll listener. onInterceptTouchEvent and onTouchEvent start
 * drags on thumb hits and turn finger travel into scrollBy calls via computeScrollDelta. They move
 * state between 0, 1 and 2 through setState, which drives the fade animation and posts
 * hideRunnable after delays. onDrawOver paints tracks and thumbs from the stored sizes and thumb
 * positions whenever animationState is not 0.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class FastScroller extends RecyclerItemDecoration implements TouchInterceptor {
    /**
     * These drawable states are put on the vertical thumb when a drag starts and when it ends.
     */
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] EMPTY_STATE_SET = new int[0];
    public final StateListDrawable verticalThumbDrawable;
    public final Drawable verticalTrackDrawable;
    public final StateListDrawable horizontalThumbDrawable;
    public final Drawable horizontalTrackDrawable;
    public final int verticalThumbWidth;
    public final int verticalTrackWidth;
    public final int horizontalThumbHeight;
    public final int horizontalTrackHeight;
    public final int edgeMargin;
    public final int touchMargin;
    public RecyclerView recyclerView;
    public int recyclerViewWidth = 0;
    public int recyclerViewHeight = 0;
    public boolean verticalVisible = false;
    public boolean horizontalVisible = false;
    public int verticalThumbCenterY;
    public int verticalThumbHeight;
    public int horizontalThumbCenterX;
    public int horizontalThumbWidth;
    /**
     * Scroller state as used here: 0 hidden (touches ignored), 1 shown, 2 dragging a thumb.
     */
    public int state = 0;
    /**
     * Which thumb is being dragged: 1 horizontal, 2 vertical, 0 none.
     */
    public int dragState = 0;
    /**
     * Reused [min, max] touch range for each axis, refilled on every move event.
     */
    public final int[] verticalRange = new int[2];
    public final int[] horizontalRange = new int[2];
    public float lastTouchY;
    public float lastTouchX;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
    /**
     * At 0 nothing is drawn. animateShow starts the fade-in from 0, or from 3 after cancelling the
     * running animation.
     */
    public int animationState = 0;
    /**
     * setState posts this 1200 ms after a drag ends or 1500 ms after entering state 1, and removes
     * it when a drag starts.
     */
    public final EventRunnable hideRunnable = new EventRunnable(this, 12);

    public FastScroller(RecyclerView recyclerView, StateListDrawable verticalThumbDrawable, Drawable verticalTrackDrawable, StateListDrawable horizontalThumbDrawable, Drawable horizontalTrackDrawable, int defaultWidth, int edgeMargin, int touchMargin) {

        ClickListener clickListener = new ClickListener(this, 2);
        this.verticalThumbDrawable = verticalThumbDrawable;
        this.verticalTrackDrawable = verticalTrackDrawable;
        this.horizontalThumbDrawable = horizontalThumbDrawable;
        this.horizontalTrackDrawable = horizontalTrackDrawable;
        // Each size is at least defaultWidth and grows to the drawable's intrinsic width when that
        // is larger.
        this.verticalThumbWidth = Math.max(defaultWidth, verticalThumbDrawable.getIntrinsicWidth());
        this.verticalTrackWidth = Math.max(defaultWidth, verticalTrackDrawable.getIntrinsicWidth());
        this.horizontalThumbHeight = Math.max(defaultWidth, horizontalThumbDrawable.getIntrinsicWidth());
        this.horizontalTrackHeight = Math.max(defaultWidth, horizontalTrackDrawable.getIntrinsicWidth());
        this.edgeMargin = edgeMargin;
        this.touchMargin = touchMargin;
        verticalThumbDrawable.setAlpha(255);
        verticalTrackDrawable.setAlpha(255);
        animator.addListener(new ScrollbarAnimatorListener(this));
        animator.addUpdateListener(new AnimatorUpdateHandler(this, 3));
        RecyclerView previousView = this.recyclerView;
        if (previousView == recyclerView) {
            return;
        }
        // Detach from the previously attached RecyclerView before attaching to the new one.
        if (previousView != null) {
            previousView.removeItemDecoration(this);
            RecyclerView attachedView = this.recyclerView;
            attachedView.mOnItemTouchListeners.remove(this);
            if (attachedView.mInterceptingOnItemTouchListener == this) {
                attachedView.mInterceptingOnItemTouchListener = null;
            }
            ArrayList scrollListeners = this.recyclerView.mScrollListeners;
            if (scrollListeners != null) {
                scrollListeners.remove(clickListener);
            }
            this.recyclerView.removeCallbacks(hideRunnable);
        }
        // The object is added as item decoration for drawing and as item touch listener for drags;
        // clickListener is added as the scroll listener.
        this.recyclerView = recyclerView;
        recyclerView.addItemDecoration(this);
        this.recyclerView.mOnItemTouchListeners.add(this);
        this.recyclerView.addOnScrollListener(clickListener);
    }

    /**
     * Scales finger travel f→f2 by the ratio of scrollable distance (scroll range minus view
     * extent i3) to touch span. The delta is returned only when the new offset i2 + delta stays in
     * [0, that distance); otherwise, and for a zero span, it returns 0. Example: span 980, range
     * 5000 and extent 1000 give a distance of 4000. A 49 px move then yields 200, accepted at
     * offset 300 (giving 500) but rejected at 3900 (giving 4100).
     */
    public static int computeScrollDelta(float f, float f2, int[] range, int i, int i2, int i3) {
        int i4 = range[1] - range[0];
        if (i4 == 0) {
            return 0;
        }
        int i5 = i - i3;
        int i6 = (int) (((f2 - f) / i4) * i5);
        int i7 = i2 + i6;
        if (i7 < i5 && i7 >= 0) {
            return i6;
        }
        return 0;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        if (this.state == 0) {
            return;
        }
        // ACTION_DOWN on a thumb starts a drag. The horizontal thumb wins when a point hits both.
        if (motionEvent.getAction() == 0) {
            boolean isPointOnVerticalThumb = isPointOnVerticalThumb(motionEvent.getX(), motionEvent.getY());
            boolean isPointOnHorizontalThumb = isPointOnHorizontalThumb(motionEvent.getX(), motionEvent.getY());
            if (isPointOnVerticalThumb || isPointOnHorizontalThumb) {
                if (isPointOnHorizontalThumb) {
                    this.dragState = 1;
                    this.lastTouchX = (int) motionEvent.getX();
                } else if (isPointOnVerticalThumb) {
                    this.dragState = 2;
                    this.lastTouchY = (int) motionEvent.getY();
                }
                setState(2);
                return;
            }
            return;
        }
        // ACTION_UP ends a drag. Going from 2 to 1 makes setState repost hideRunnable for 1200 ms.
        if (motionEvent.getAction() == 1 && this.state == 2) {
            this.lastTouchY = 0.0f;
            this.lastTouchX = 0.0f;
            setState(1);
            this.dragState = 0;
            return;
        }
        // ACTION_MOVE keeps the bars fading in or shown and scrolls by the finger's travel along
        // the dragged axis.
        if (motionEvent.getAction() == 2 && this.state == 2) {
            animateShow();
            if (this.dragState == 1) {
                float x = motionEvent.getX();
                int[] range = this.horizontalRange;
                int i = this.touchMargin;
                range[0] = i;
                range[1] = this.recyclerViewWidth - i;
                // The finger position is clamped to the touch range. Moves within 2 px of the
                // thumb centre return early and leave lastTouchX unchanged.
                float clampedX = Math.max(i, Math.min(range[1], x));
                if (Math.abs(this.horizontalThumbCenterX - clampedX) < 2.0f) {
                    return;
                }
                int scrollDelta = computeScrollDelta(this.lastTouchX, clampedX, range, this.recyclerView.computeHorizontalScrollRange(), this.recyclerView.computeHorizontalScrollOffset(), this.recyclerViewWidth);
                if (scrollDelta != 0) {
                    this.recyclerView.scrollBy(scrollDelta, 0);
                }
                // This is updated even when computeScrollDelta rejected the move, so the next move
                // is measured from here.
                this.lastTouchX = clampedX;
            }
            if (this.dragState == 2) {
                float y = motionEvent.getY();
                int[] range = this.verticalRange;
                int i2 = this.touchMargin;
                range[0] = i2;
                range[1] = this.recyclerViewHeight - i2;
                float clampedY = Math.max(i2, Math.min(range[1], y));
                if (Math.abs(this.verticalThumbCenterY - clampedY) < 2.0f) {
                    return;
                }
                int scrollDelta = computeScrollDelta(this.lastTouchY, clampedY, range, this.recyclerView.computeVerticalScrollRange(), this.recyclerView.computeVerticalScrollOffset(), this.recyclerViewHeight);
                if (scrollDelta != 0) {
                    this.recyclerView.scrollBy(0, scrollDelta);
                }
                this.lastTouchY = clampedY;
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // While shown, only an ACTION_DOWN on a thumb is intercepted and starts a drag. While
        // dragging, every event is intercepted, so events go to onTouchEvent instead of the list.
        int i = this.state;
        if (i == 1) {
            boolean isPointOnVerticalThumb = isPointOnVerticalThumb(motionEvent.getX(), motionEvent.getY());
            boolean isPointOnHorizontalThumb = isPointOnHorizontalThumb(motionEvent.getX(), motionEvent.getY());
            if (motionEvent.getAction() == 0 && (isPointOnVerticalThumb || isPointOnHorizontalThumb)) {
                if (isPointOnHorizontalThumb) {
                    this.dragState = 1;
                    this.lastTouchX = (int) motionEvent.getX();
                } else if (isPointOnVerticalThumb) {
                    this.dragState = 2;
                    this.lastTouchY = (int) motionEvent.getY();
                }
                setState(2);
                return true;
            }
        } else if (i == 2) {
            return true;
        }
        return false;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean z) {
    }

    /**
     * The hit area is the bottom strip of height horizontalThumbHeight, spanning half the thumb
     * width on either side of its centre.
     */
    public final boolean isPointOnHorizontalThumb(float f, float f2) {
        if (f2 >= this.recyclerViewHeight - this.horizontalThumbHeight) {
            int i = this.horizontalThumbCenterX;
            int i2 = this.horizontalThumbWidth;
            if (f >= i - (i2 / 2) && f <= (i2 / 2) + i) {
                return true;
            }
        }
        return false;
    }

    public final boolean isPointOnVerticalThumb(float f, float f2) {
        // Layout direction 1 (right-to-left) puts the vertical bar's hit strip on the left edge;
        // otherwise it is on the right edge.
        if ((this.recyclerView.getLayoutDirection() == 1) ? f <= this.verticalThumbWidth : f >= this.recyclerViewWidth - this.verticalThumbWidth) {
            int i = this.verticalThumbCenterY;
            int i2 = this.verticalThumbHeight;
            if (f2 >= i - (i2 / 2) && f2 <= (i2 / 2) + i) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares against the old state, so this.state is written last. Entering 2 presses the thumb
     * drawable and cancels hideRunnable. Any non-zero target calls animateShow, while 0 only
     * invalidates. Leaving 2 clears the pressed look and reposts hideRunnable for 1200 ms;
     * entering 1 from another state reposts it for 1500 ms. Example: 2 → 1 takes the 1200 ms path,
     * not the 1500 ms one.
     */
    public final void setState(int i) {
        View view = this.recyclerView;
        EventRunnable eventRunnable = this.hideRunnable;
        StateListDrawable stateListDrawable = this.verticalThumbDrawable;
        if (i == 2 && this.state != 2) {
            stateListDrawable.setState(PRESSED_STATE_SET);
            view.removeCallbacks(eventRunnable);
        }
        if (i == 0) {
            view.invalidate();
        } else {
            animateShow();
        }
        if (this.state == 2 && i != 2) {
            stateListDrawable.setState(EMPTY_STATE_SET);
            view.removeCallbacks(eventRunnable);
            view.postDelayed(eventRunnable, 1200L);
        } else if (i == 1) {
            view.removeCallbacks(eventRunnable);
            view.postDelayed(eventRunnable, 1500L);
        }
        this.state = i;
    }

    /**
     * Restarts from the current animated value toward 1 over 500 ms. Any animationState other than
     * 0 or 3 is left alone.
     */
    public final void animateShow() {
        int i = this.animationState;
        ValueAnimator valueAnimator = this.animator;
        if (i != 0) {
            if (i == 3) {
                valueAnimator.cancel();
            } else {
                return;
            }
        }
        this.animationState = 1;
        valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 1.0f);
        valueAnimator.setDuration(500);
        valueAnimator.setStartDelay(0);
        valueAnimator.start();
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerViewState recyclerViewState) {
        int i = this.recyclerViewWidth;
        RecyclerView attachedView = this.recyclerView;
        // A size change only records the new size and calls setState(0); nothing is drawn in that
        // pass.
        if (i != attachedView.getWidth() || this.recyclerViewHeight != attachedView.getHeight()) {
            this.recyclerViewWidth = attachedView.getWidth();
            this.recyclerViewHeight = attachedView.getHeight();
            setState(0);
            return;
        }
        if (this.animationState != 0) {
            if (this.verticalVisible) {
                int width = this.recyclerViewWidth - this.verticalThumbWidth;
                int thumbTop = this.verticalThumbCenterY - (this.verticalThumbHeight / 2);
                this.verticalThumbDrawable.setBounds(0, 0, this.verticalThumbWidth, this.verticalThumbHeight);
                this.verticalTrackDrawable.setBounds(0, 0, this.verticalTrackWidth, this.recyclerViewHeight);
                // In right-to-left layout the track stays at x = 0. The thumb is drawn mirrored:
                // translate by its width, flip horizontally, then undo both.
                if (this.recyclerView.getLayoutDirection() == 1) {
                    this.verticalTrackDrawable.draw(canvas);
                    canvas.translate(this.verticalThumbWidth, thumbTop);
                    canvas.scale(-1.0f, 1.0f);
                    this.verticalThumbDrawable.draw(canvas);
                    canvas.scale(-1.0f, 1.0f);
                    canvas.translate(-this.verticalThumbWidth, -thumbTop);
                } else {
                    canvas.translate(width, 0.0f);
                    this.verticalTrackDrawable.draw(canvas);
                    canvas.translate(0.0f, thumbTop);
                    this.verticalThumbDrawable.draw(canvas);
                    // Every translate is undone, so the canvas ends each block at its original
                    // origin.
                    canvas.translate(-width, -thumbTop);
                }
            }
            if (this.horizontalVisible) {
                // The horizontal track and thumb sit in the bottom strip, with the thumb centred
                // on horizontalThumbCenterX.
                int trackTop = this.recyclerViewHeight - this.horizontalThumbHeight;
                int thumbLeft = this.horizontalThumbCenterX - (this.horizontalThumbWidth / 2);
                this.horizontalThumbDrawable.setBounds(0, 0, this.horizontalThumbWidth, this.horizontalThumbHeight);
                this.horizontalTrackDrawable.setBounds(0, 0, this.recyclerViewWidth, this.horizontalTrackHeight);
                canvas.translate(0.0f, trackTop);
                this.horizontalTrackDrawable.draw(canvas);
                canvas.translate(thumbLeft, 0.0f);
                this.horizontalThumbDrawable.draw(canvas);
                canvas.translate(-thumbLeft, -trackTop);
            }
        }
    }
}
