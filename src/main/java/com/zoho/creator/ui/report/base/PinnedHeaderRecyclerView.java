/*
 * Vertical list that pairs with CustomHorizontalScrollView in a two-way scroll. The horizontal
 * view sets scrollingDetected once it picks a gesture's direction, then reads that flag along with
 * swipeRefreshView and linearLayoutManager to route vertical moves to this list. On each scroll,
 * the list turns its pull-to-refresh layout on only while it rests at its top.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


@Deprecated
public class PinnedHeaderRecyclerView extends CustomRecyclerView implements CustomHorizontalScrollView.TwoWayChildScrollController {

    /**
     * Set by the horizontal parent when a gesture's direction is decided. It is cleared at the end
     * of the gesture by the parent, and also here on up or cancel when a two-way parent is set.
     */
    public boolean scrollingDetected = false;
    public SwipeRefreshLayout swipeRefreshView;
    /**
     * Kept by setLayoutManager and refreshed on each scroll; the horizontal parent reads it for
     * the same top-of-list test.
     */
    public LinearLayoutManager linearLayoutManager;
    public int translateXValue = 0;
    public ViewGroup twoWayScrollingParent;

    public PinnedHeaderRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    public void setPinHeaders(boolean pinHeaders) {
        // dummy method
    }

    private int getHeaderViewsCount() {
        return 0;
    }

    public void setSwipeRefreshView(SwipeRefreshLayout swipeRefreshView) {
        this.swipeRefreshView = swipeRefreshView;
    }

    @Override
    public void setLayoutManager(LayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
        if (layoutManager instanceof LinearLayoutManager) {
            this.linearLayoutManager = (LinearLayoutManager) layoutManager;
        }
    }

    @Override
    public final void onScrolled(int dx, int dy) {
        // The base class runs the load-more check first.
        super.onScrolled(dx, dy);
        LayoutManager layoutManager = this.getLayoutManager();
        if (layoutManager != null && this.getAdapter() != null) {
            this.linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (this.swipeRefreshView != null) {
                boolean enable = false;
                if (!loadMoreHandled) {
                    // Example: a first visible position of 0 whose top is at or above the top
                    // padding enables refresh; a first visible position of 3, or load-more being
                    // handled, disables it.
                    enable = this.linearLayoutManager.findFirstVisibleItemPosition() == 0 && this.getChildAt(0).getTop() <= this.getPaddingTop();
                }
                this.swipeRefreshView.setEnabled(enable);
            }
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        MeasureSpec.getMode(widthSpec);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void setScrollingDetected(boolean b) {
        scrollingDetected = b;
    }

    @Override
    public android.view.ViewGroup getView() {
        // Touch events forwarded by the horizontal parent are dispatched to this list itself.
        return this;
    }

    public void setTranslateXValue(int translateXValue) {
        this.translateXValue = translateXValue;
    }

    public float getTranslateXValue() {
        return this.translateXValue;
    }

    public int getPinnedHeaderHeight(){
        throw null;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // While layout is suppressed the list never intercepts, leaving touches to its children.
        if (this.isLayoutSuppressed()) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (this.twoWayScrollingParent != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    scrollingDetected = false;
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setTwoWayScrollingParent(ViewGroup recyclerParentView) {
        this.twoWayScrollingParent = recyclerParentView;
    }
}
