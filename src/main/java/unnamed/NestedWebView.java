/*
 * A WebView that cooperates with an enclosing NestedScrollView or ScrollableContainer.
 * hasScrollParent finds and caches the nearest such ancestor; dispatchTouchEvent stops that parent
 * from intercepting touches on ACTION_DOWN and allows it again on UP or CANCEL. onOverScrolled
 * allows interception once vertical scrolling is clamped and sets overScrolled, and onTouchEvent
 * then delivers the next event to the WebView as a cancel.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;

public final class NestedWebView extends WebView {
    /**
     * Set when vertical scrolling was clamped; cleared on the next ACTION_DOWN or once
     * onTouchEvent has turned an event into a cancel.
     */
    public boolean overScrolled;
    public boolean parentScrollChecked;
    public ViewParent scrollParent;

    /**
     * The ancestor search runs once until the cache is reset at gesture end or overscroll, so a
     * re-parented view is searched again.
     */
    public final boolean hasScrollParent() {
        if (this.parentScrollChecked) {
            return this.scrollParent != null;
        }
        this.parentScrollChecked = true;
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof NestedScrollView || parent instanceof ScrollableContainer) {
                this.scrollParent = parent;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (clampedY && hasScrollParent()) {
            this.overScrolled = true;
            this.parentScrollChecked = false;
            ViewParent viewParent = this.scrollParent;
            if (viewParent != null) {
                viewParent.requestDisallowInterceptTouchEvent(false);
            }
            this.scrollParent = null;
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        motionEvent.getClass();
        if (hasScrollParent()) {
            int actionMasked = motionEvent.getActionMasked();
            // actionMasked 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL.
            if (actionMasked != 0) {
                if (actionMasked == 1 || actionMasked == 3) {
                    this.parentScrollChecked = false;
                    ViewParent viewParent = this.scrollParent;
                    if (viewParent != null) {
                        viewParent.requestDisallowInterceptTouchEvent(false);
                    }
                    this.scrollParent = null;
                }
            } else {
                this.overScrolled = false;
                ViewParent viewParent2 = this.scrollParent;
                if (viewParent2 != null) {
                    viewParent2.requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        motionEvent.getClass();
        if (this.overScrolled) {
            // Turning the event into ACTION_CANCEL ends the WebView's own gesture, so the parent,
            // now allowed to intercept, can take over scrolling; returning false reports the event
            // as not consumed.
            motionEvent.setAction(3);
            this.overScrolled = false;
            super.onTouchEvent(motionEvent);
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Always returns null; setScrollListener stores nothing.
     */
    public final ScrollListener getScrollListener() {
        return null;
    }

    public final void setScrollListener(ScrollListener scrollListener) {
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
