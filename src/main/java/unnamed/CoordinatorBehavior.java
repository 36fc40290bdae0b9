/*
 * Base class for per-child behaviors in a CoordinatorLayout, where each hook defaults to doing
 * nothing, returning false or passing input through. Subclasses override only what they need. The
 * nested-scroll overloads that take a type argument forward to the older overloads without it, but
 * only for type 0. Calls with any other type stop there. The tag helpers keep per-view data in the
 * view's CoordinatorLayoutParams.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior {
    /**
     * Derived from getScrimOpacity, so a subclass that overrides only the opacity controls
     * blocking as well: any value above zero blocks, and zero or negative does not.
     */
    public boolean blocksInteractionBelow(CoordinatorLayout parent, View child) {
        return getScrimOpacity(parent, child) > 0.0f;
    }

    /**
     * Casts the view's layout params without checking; a view whose params are not
     * CoordinatorLayoutParams throws ClassCastException here and in setTag.
     */
    public static Object getTag(View view) {
        return ((CoordinatorLayoutParams) view.getLayoutParams()).tag;
    }

    public boolean getInsetDodgeRect(CoordinatorLayout parent, View child, Rect rect) {
        return false;
    }

    public int getScrimColor(CoordinatorLayout parent, View child) {
        // Returns a fixed packed ARGB int. It only has a visible effect when getScrimOpacity
        // returns more than zero.
        return -16777216;
    }

    public float getScrimOpacity(CoordinatorLayout parent, View child) {
        return 0.0f;
    }

    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout parent, View child, WindowInsetsCompat insets) {
        // Returns the insets unchanged, so by default the child consumes nothing.
        return insets;
    }

    public void onAttachedToLayoutParams(CoordinatorLayoutParams params) {
    }

    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
    }

    public void onDetachedFromLayoutParams() {
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }

    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }

    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        return false;
    }

    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View view, View view2, float f, float f2, boolean z) {
        return false;
    }

    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View view, View view2, float f, float f2) {
        return false;
    }

    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int dx, int dy, int[] consumed, int type) {
        // Only type 0 reaches the older six-argument overload; other types are dropped, so
        // subclasses that need them must override this method.
        if (type == 0) {
            onNestedPreScroll(coordinatorLayout, view, view2, dx, dy, consumed);
        }
    }

    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View view, View view2, View view3, int axes, int type) {
        if (type == 0) {
            onNestedScrollAccepted(coordinatorLayout, view, view2, view3, axes);
        }
    }

    public boolean onRequestChildRectangleOnScreen(CoordinatorLayout parent, View child, Rect rect, boolean requestDescendantFocus) {
        return false;
    }

    public void onRestoreInstanceState(CoordinatorLayout parent, View child, Parcelable state) {
    }

    public Parcelable onSaveInstanceState(CoordinatorLayout parent, View child) {
        // Returns the shared empty state rather than null, so a default behavior saves nothing but
        // still hands back a valid Parcelable.
        return View.BaseSavedState.EMPTY_STATE;
    }

    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2, View view3, int axes, int type) {
        // For type 0 the answer comes from the older overload, which returns false by default; for
        // any other type this method declines.
        if (type == 0) {
            return onStartNestedScroll(coordinatorLayout, view, view2, view3, axes);
        }
        return false;
    }

    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int type) {
        if (type == 0) {
            onStopNestedScroll(coordinatorLayout, view, view2);
        }
    }

    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }

    public static void setTag(View view, Object tag) {
        ((CoordinatorLayoutParams) view.getLayoutParams()).tag = tag;
    }

    @Deprecated
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2, View view3, int nestedScrollAxes) {
        return false;
    }

    @Deprecated
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int dx, int dy, int[] iArr) {
    }

    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // By default all remaining scroll is marked as consumed before forwarding. Example:
        // consumed {0,0} with dxUnconsumed 5 and dyUnconsumed -12 becomes {5,-12}. The array must
        // hold at least two slots.
        consumed[0] = consumed[0] + dxUnconsumed;
        consumed[1] = consumed[1] + dyUnconsumed;
        onNestedScroll(coordinatorLayout, view, view2, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Deprecated
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View view, View view2, View view3, int nestedScrollAxes) {
    }

    @Deprecated
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2) {
    }

    @Deprecated
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Same type-0 filter as the other nested-scroll bridges; the seven-argument overload is
        // the last step in the chain and does nothing.
        if (type == 0) {
            onNestedScroll(coordinatorLayout, view, view2, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
    }

    @Deprecated
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }
}
