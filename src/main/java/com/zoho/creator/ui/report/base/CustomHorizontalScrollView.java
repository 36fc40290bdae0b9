/*
 * Horizontal scroll view that can cap its width, round its corners, clamp its scroll offset at a
 * lower bound, draw a fixed overlay, and share one touch gesture with a vertically scrolling child
 * list. On a move past the touch slop, onInterceptTouchEvent decides the gesture's direction once
 * from its angle. It then marks the child through TwoWayChildScrollController and keeps the answer
 * in horizontalScrollIntercepted for the rest of the gesture; an up or cancel event clears the
 * child's flag. Vertical moves are forwarded to the child's view. Listeners set through the
 * setters receive the scroll offsets and a canvas for the overlay.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewOutlineProvider;
import android.widget.HorizontalScrollView;



public class CustomHorizontalScrollView extends HorizontalScrollView {
    /** Gives the smallest horizontal offset the view may scroll to (the list hides its checkbox column left of it). */
    public interface OnHorizontalScrollController {
        int getHorizontalScrollThresholdValue();
    }

    /** Hears of the horizontal scroll, to keep headers and footers in step with the rows. */
    public interface onScrollListener {
        void onScrollStateChanged(int scrollState);

        /**
         * Receives the same four offsets, in the same order, that onScrollChanged gets.
         */
        void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * Radius in pixels for the outline clip; zero or less means square corners.
     */
    public int cornerRadius;
    /**
     * Upper bound on the measured width; -1, or any non-positive value, means no cap.
     */
    public int maxWidth;
    public boolean requestFocusFromTouch;
    /**
     * Pointer position at ACTION_DOWN, the origin for the slop distance and the direction angle.
     */
    public float touchDownX = 0;
    public float touchDownY = 0;
    public TwoWayChildScrollController twoWayChildScrollController;
    public onScrollListener onScrollListener = null;
    /**
     * Direction decided for the current gesture: true means this view scrolls horizontally. The
     * value is returned unchanged for every later move while the child's scrollingDetected stays
     * set.
     */
    public boolean horizontalScrollIntercepted;
    public HorizontalScrollDispatchDrawListener dispatchDrawListener = null;
    /**
     * When false, onInterceptTouchEvent always returns false, so children get every touch.
     */
    public boolean scrollingEnabled = true;
    /**
     * Distance in pixels a pointer must move before the gesture counts as a scroll.
     */
    public final int touchSlop;
    public OnHorizontalScrollController horizontalScrollController;
    public DayviewAddEventListener dayviewAddEventListener;

    static {
        new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        maxWidth = -1;
        requestFocusFromTouch = false;
        // The touch slop is scaled for screen density, so the threshold matches the platform's own
        // scroll detection.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public int getMaxWidth() {
        return this.maxWidth;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        // A positive radius clips children to a rounded rectangle, which is recomputed from the
        // current size each time the outline is requested.
        if (cornerRadius > 0) {
            this.setClipToOutline(true);
            this.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), CustomHorizontalScrollView.this.cornerRadius);
                }
            });
        } else {
            // Clip to outline is not switched off here, so a zero radius still clips, but to the
            // plain rectangular bounds.
            this.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }
    }

    public int getCornerRadius() {
        return this.cornerRadius;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: maxWidth 300 with a spec of 500 becomes 300 in the same mode; a spec of 200, or
        // a maxWidth of -1, passes through unchanged.
        if (this.maxWidth > 0 && this.maxWidth < width) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxWidth, MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void draw(final Canvas canvas) {
        if (cornerRadius > 0 && getWidth() > 0) {
            getHeight();
        }
        super.draw(canvas);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Content is drawn first, so the listener's drawing lands over the rows.
        super.dispatchDraw(canvas);
        if (this.dispatchDrawListener != null) {
            // draw the listener's overlay on top, clipped to this view and shifted by the horizontal scroll offset
            int saveCount = canvas.save();
            canvas.clipRect(0, 0, getWidth(), getHeight());
            // Translating by scrollX cancels the content scroll, so the overlay stays fixed on
            // screen while the rows underneath scroll.
            canvas.translate(getScrollX(), 0.0F);
            this.dispatchDrawListener.onHorizontalScrollDispatchDraw(canvas);
            // Restoring the saved state keeps the clip and translation from affecting any drawing
            // that follows.
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public final void onScrollChanged(int horizontalScrollX, int scrollY, int oldHorizontalScrollX, int oldScrollY) {
        super.onScrollChanged(horizontalScrollX, scrollY, oldHorizontalScrollX, oldScrollY);
        if (this.onScrollListener != null) {
            // The listener keeps the header and footer in step with the horizontal offset.
            this.onScrollListener.onScrollChange(horizontalScrollX, scrollY, oldHorizontalScrollX, oldScrollY);
        }
    }

    @Override
    public final void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
    }

    public void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }

    public void setTwoWayChildScrollController(TwoWayChildScrollController parent) {
        twoWayChildScrollController = parent;
    }

    /** Draws over the scrolled content, fixed on screen (the day view's week grid). */
    public interface HorizontalScrollDispatchDrawListener {
        void onHorizontalScrollDispatchDraw(Canvas canvas);
    }

    /** A day view that can be in add-event mode, when this view must not take the touch. */
    public interface DayviewAddEventListener {
        boolean isAddEventMode();
    }

    /** A vertically scrolling child that shares the gesture with this horizontal scroll view. */
    public interface TwoWayChildScrollController {
        void setScrollingDetected(boolean isScrolling);

        android.view.ViewGroup getView();
    }

    public void setOnScrollListener(onScrollListener l) {
        onScrollListener = l;
    }

    public void setHorizontalScrollDispatchDrawListener(HorizontalScrollDispatchDrawListener horizontalScrollDrawListener) {
        this.dispatchDrawListener = horizontalScrollDrawListener;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.scrollingEnabled) {
            if (this.twoWayChildScrollController != null) {
                switch (ev.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // The down position is kept for measuring distance and angle on each later
                        // move.
                        touchDownX = ev.getX();
                        touchDownY = ev.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float currentX = ev.getX();
                        float currentY = ev.getY();
                        // Straight-line distance from the down point; a move of 3 px across and 4
                        // px down gives 5, which is compared against touchSlop.
                        double scrollDistance = Math.hypot(Math.abs(currentX - touchDownX), Math.abs(currentY - touchDownY));

                        if (twoWayChildScrollController instanceof PinnedHeaderRecyclerView) {
                            // Once a direction is set for this gesture, every further move gets
                            // the same answer without measuring again.
                            if (((PinnedHeaderRecyclerView) twoWayChildScrollController).scrollingDetected) {
                                return horizontalScrollIntercepted;
                            }
                        }
                        if (!((PinnedHeaderRecyclerView) twoWayChildScrollController).scrollingDetected && scrollDistance > touchSlop) {
                            // radians to degrees, using an approximate factor
                            double angle = Math.atan2(Math.abs(ev.getY() - touchDownY), Math.abs(ev.getX() - touchDownX)) * 57.324840764331206;
                            // Marking the child here is what sends later moves through the early
                            // return above.
                            twoWayChildScrollController.setScrollingDetected(true);
                            // The angle is measured from the horizontal: a move of 10 across and 5
                            // down is about 27 degrees, so horizontal; 5 across and 10 down is
                            // about 63 degrees, so vertical.
                            if (angle < 45) {
                                // This is horizontal scrolling
                                horizontalScrollIntercepted = true;
                            } else {
                                // This is vertical scrolling
                                boolean isSwipeDown = touchDownY < currentY;
                                    // A downward swipe is not forwarded to the list when the list
                                    // is at its top and load-more is not handled, the same test
                                    // the list uses to enable its refresh layout. Otherwise, and
                                    // for every upward swipe, the move goes to the list.
                                    if (isSwipeDown) {
                                        if (((PinnedHeaderRecyclerView) twoWayChildScrollController).swipeRefreshView != null) {
                                            if (this.twoWayChildScrollController instanceof PinnedHeaderRecyclerView) {
                                                boolean enable = false;
                                                if (((PinnedHeaderRecyclerView) this.twoWayChildScrollController).linearLayoutManager != null) {
                                                    if (!((PinnedHeaderRecyclerView) twoWayChildScrollController).loadMoreHandled) {
                                                        enable = ((PinnedHeaderRecyclerView) this.twoWayChildScrollController).linearLayoutManager.findFirstVisibleItemPosition() == 0;
                                                        enable =
                                                                enable && ((PinnedHeaderRecyclerView) this.twoWayChildScrollController).getChildAt(0).getTop() <= ((PinnedHeaderRecyclerView) this.twoWayChildScrollController).getPaddingTop();
                                                    }
                                                }
                                                if (!enable) {
                                                    this.twoWayChildScrollController.getView().dispatchTouchEvent(ev);
                                                }
                                            }
                                        } else {
                                            twoWayChildScrollController.getView().dispatchTouchEvent(ev);
                                        }
                                    } else {
                                        this.twoWayChildScrollController.getView().dispatchTouchEvent(ev);
                                    }

                                // For a vertical gesture, the stored answer comes from
                                // HorizontalScrollView's own interception check on this event.
                                horizontalScrollIntercepted = super.onInterceptTouchEvent(ev);
                            }
                            return horizontalScrollIntercepted;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Clearing the child's flag at the end of the gesture lets the next
                        // gesture decide its direction afresh.
                        twoWayChildScrollController.setScrollingDetected(false);
                        break;
                }
            }
            if (this.dayviewAddEventListener != null) {
                // While the day view is adding an event, interception is turned off so the touch
                // reaches the day view.
                if (this.dayviewAddEventListener.isAddEventMode()) {
                    return false;
                }
            }
            // Reached for down, up, cancel and not-yet-decided moves, and whenever there is no
            // child controller.
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // When enabled, every touch event asks for focus before it is handled.
        if (requestFocusFromTouch) {
            this.requestFocusFromTouch();
        }
        if(twoWayChildScrollController!=null){
            switch (ev.getActionMasked()){
                case MotionEvent.ACTION_DOWN:
                    if (this.getParent() != null) {
                        // On touch down this view asks its parent not to intercept, so an outer
                        // scrolling parent cannot take over a gesture the two-way pair is
                        // handling.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (this.getParent() != null) {
                        // Releasing the request at the end of the gesture gives the parent back
                        // normal interception.
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    twoWayChildScrollController.setScrollingDetected(false);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setRequestFocusFromTouch(boolean requestFocusFromTouch) {
        this.requestFocusFromTouch = requestFocusFromTouch;
    }

    public void setHorizontalScrollController(OnHorizontalScrollController horizontalScrollController) {
        this.horizontalScrollController = horizontalScrollController;
    }

    public void setDayviewAddEventListener(DayviewAddEventListener addEventListener) {
        this.dayviewAddEventListener = addEventListener;
    }

    @Override
    public final void scrollTo(int x, int y) {
        // Example: with a threshold of 48, a requested x of 10 scrolls to 48; an x of 100 is left
        // as is.
        if (this.horizontalScrollController != null && x < this.horizontalScrollController.getHorizontalScrollThresholdValue()) {
            x = this.horizontalScrollController.getHorizontalScrollThresholdValue();
        }
        super.scrollTo(x, y);
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Overscroll and fling positions get the same lower clamp as scrollTo, so they also never
        // go left of the threshold.
        if (this.horizontalScrollController != null && scrollX < this.horizontalScrollController.getHorizontalScrollThresholdValue()) {
            scrollX = this.horizontalScrollController.getHorizontalScrollThresholdValue();
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }
}
