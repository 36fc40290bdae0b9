/*
 * FrameLayout that decides, gesture by gesture, whether its children or its ancestors get a
 * scroll. On touch down it clears all flags and records the start point. When a nested scroll
 * starts along an axis the target cannot scroll, onStartNestedScroll checks whether some
 * descendant under the start point can scroll that axis. If one can, the parent is told not to
 * intercept; if none can, the axis is marked intercepted. dispatchTouchEvent then waits for
 * movement past touch slop along a marked axis, sends the children a cancel and refuses the rest
 * of the gesture. A child's disallow request lifts that, and up or cancel resets everything.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import com.zoho.creator.ui.base.interfaces.EmbedViewParent;

public final class NestedScrollFrameLayout extends FrameLayout implements EmbedViewParent {

    /**
     * Set in onStartNestedScroll when no descendant under the touch can scroll this axis; it is
     * acted on at the first move past slop.
     */
    public boolean horizontalScrollIntercepted;
    public float initialTouchX;
    /**
     * The touch-down point is in this view's own coordinates; onStartNestedScroll adds this view's
     * screen position to compare it with children's screen bounds.
     */
    public float initialTouchY;
    public final int[] locationOnScreen;
    /**
     * Set once a descendant asks to block interception; later moves then bypass the slop check
     * entirely.
     */
    public boolean parentDisallowedIntercept;
    /**
     * Ensures the axis decision is made only once per gesture.
     */
    public boolean slopExceeded;
    public boolean verticalScrollIntercepted;
    /**
     * Distance in pixels a pointer must move before the gesture counts as a scroll, scaled for the
     * display.
     */
    public final int touchSlop;
    /**
     * Once true, the remaining move events of the gesture are refused until a child calls
     * requestDisallowInterceptTouchEvent(true) or a new gesture starts.
     */
    public boolean gestureCancelled;
    /**
     * Scratch buffer reused by canChildScrollAt so that no array is allocated per child.
     */
    public final int[] childLocation;

    public NestedScrollFrameLayout(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.locationOnScreen = new int[2];
        this.childLocation = new int[2];
        setNestedScrollingEnabled(true);
    }

    /**
     * Depth-first search for a visible descendant whose screen bounds contain (x, y) and that can
     * scroll either way along the chosen axis, or that holds such a descendant. A view that is not
     * a ViewGroup yields false.
     */
    public final boolean canChildScrollAt(View view, float x, float y, boolean vertical) {
        if ((view instanceof ViewGroup)) {
            int childCount = ((ViewGroup) view).getChildCount();
            int i;
            for (i = 0; i < childCount; ++i) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    int[] location = this.childLocation;
                    child.getLocationOnScreen(location);
                    int edge = location[0];
                    // Left and top edges are inclusive, right and bottom exclusive: a child at
                    // screen x 100 with width 50 covers 100 <= x < 150.
                    if (x >= ((float) edge) && x < ((float) (edge + child.getWidth()))) {
                        edge = location[1];
                        if (y >= ((float) edge) && y < ((float) (edge + child.getHeight())) && ((vertical
                                ? child.canScrollVertically(-1) || child.canScrollVertically(1)
                                : child.canScrollHorizontally(-1) || child.canScrollHorizontally(1))
                                || this.canChildScrollAt(child, x, y, vertical))) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }


    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        event.getClass();
        // Masked actions are 0 down, 1 up, 2 move and 3 cancel; anything else passes straight
        // through.
        int actionMasked = event.getActionMasked();
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked == 2) {
                    if (this.gestureCancelled) {
                        return false;
                    }
                    if (this.parentDisallowedIntercept) {
                        return super.dispatchTouchEvent(event);
                    }
                    // Only a gesture with an intercepted axis is examined, and only until slop is
                    // first exceeded.
                    if ((this.verticalScrollIntercepted || this.horizontalScrollIntercepted) && !this.slopExceeded) {
                        float absDx = Math.abs(event.getX() - this.initialTouchX);
                        float absDy = Math.abs(event.getY() - this.initialTouchY);
                        float slop = (float) this.touchSlop;
                        if (absDx > slop || absDy > slop) {
                            this.slopExceeded = true;
                            // Ties go to vertical. With slop 8, dx 12 and dy 5 exceed it
                            // horizontally, so the gesture is cancelled only if the horizontal
                            // axis was intercepted.
                            boolean isVertical = absDy >= absDx;
                            if ((isVertical && this.verticalScrollIntercepted) || (!isVertical && this.horizontalScrollIntercepted)) {
                                this.gestureCancelled = true;
                                // send a cancel copy of the move event to the children
                                MotionEvent cancelEvent = MotionEvent.obtain(event);
                                cancelEvent.setAction(3);
                                super.dispatchTouchEvent(cancelEvent);
                                // The copy is recycled after use, and the original event is left
                                // untouched.
                                cancelEvent.recycle();
                                // Returning false reports the event as not consumed by this view.
                                return false;
                            }
                        }
                    }
                    return super.dispatchTouchEvent(event);
                } else if (actionMasked != 3) {
                    return super.dispatchTouchEvent(event);
                }
            }

            // On up or cancel the children see the event first; then all gesture flags clear and
            // the parent may intercept again.
            boolean handled = super.dispatchTouchEvent(event);
            this.verticalScrollIntercepted = false;
            this.horizontalScrollIntercepted = false;
            this.parentDisallowedIntercept = false;
            this.slopExceeded = false;
            this.gestureCancelled = false;
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
            return handled;
        }

        // A new gesture starts from clean flags so nothing from the previous gesture carries over.
        this.verticalScrollIntercepted = false;
        this.horizontalScrollIntercepted = false;
        this.parentDisallowedIntercept = false;
        this.slopExceeded = false;
        this.gestureCancelled = false;
        this.initialTouchX = event.getX();
        this.initialTouchY = event.getY();
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * Every path except the Compose one returns false, so this layout only uses nested scroll
     * starts to choose between blocking the parent and marking an axis as intercepted.
     */
    @Override
    public final boolean onStartNestedScroll(View target, View targetChild, int nestedScrollAxes) {
        target.getClass();
        targetChild.getClass();
        // Targets whose parent is a ComposeView get the platform's default handling.
        if (targetChild.getParent() instanceof ComposeView) {
            return super.onStartNestedScroll(target, targetChild, nestedScrollAxes);
        }
        boolean verticalAxis = (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
        boolean horizontalAxis = (nestedScrollAxes & View.SCROLL_AXIS_HORIZONTAL) != 0;

        boolean targetScrollingVertically = targetChild.canScrollVertically(-1) || targetChild.canScrollVertically(1);
        boolean targetScrollingHorizontally = targetChild.canScrollHorizontally(-1) || targetChild.canScrollHorizontally(1);

        int[] location = this.locationOnScreen;
        // The target cannot scroll this axis itself. If a descendant under the touch can, the
        // parent is told not to intercept; otherwise the axis is marked so dispatchTouchEvent can
        // cancel the children once movement confirms the direction.
        if (verticalAxis && !targetScrollingVertically) {
            getLocationOnScreen(location);
            // initialTouchX and initialTouchY are local, so adding this view's screen position
            // gives the screen coordinates canChildScrollAt expects.
            if (canChildScrollAt(targetChild, this.initialTouchX + location[0], this.initialTouchY + location[1], true)) {
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
            else {
                this.verticalScrollIntercepted = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        }

        if (horizontalAxis && !targetScrollingHorizontally) {
            getLocationOnScreen(location);
            if (canChildScrollAt(targetChild, this.initialTouchX + location[0], this.initialTouchY + location[1], false)) {
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            } else {
                this.horizontalScrollIntercepted = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        }

        // The target can scroll every requested axis, so the parent is kept from intercepting.
        if (verticalAxis || horizontalAxis) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }

        return false;
    }

    /**
     * A child's disallow request is remembered and revives a cancelled gesture; a false request
     * leaves both flags as they are.
     */
    @Override
    public final void requestDisallowInterceptTouchEvent(boolean disallow) {
        super.requestDisallowInterceptTouchEvent(disallow);
        if (disallow) {
            this.parentDisallowedIntercept = true;
            this.gestureCancelled = false;
        }
    }
}
