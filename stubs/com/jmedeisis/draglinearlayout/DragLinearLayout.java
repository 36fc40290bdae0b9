package com.jmedeisis.draglinearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Stand-in for the draglinearlayout library (not served by any registry): a vertical LinearLayout
 * whose children, added with {@link #addDragView}, can be dragged by their handle to a new place.
 * While a child is dragged it follows the finger; when its middle passes a neighbour's middle the
 * two swap places and the swap listener is told. The container scroll view, when set, is kept from
 * intercepting the drag. Only the members the form screen calls are here.
 */
public class DragLinearLayout extends LinearLayout {

    /** Told each time two draggable children change places. */
    public interface OnViewSwapListener {
        void onSwap(View firstView, int firstPosition, View secondView, int secondPosition);
    }

    private OnViewSwapListener swapListener;
    private ScrollView containerScrollView;
    private View draggedView;
    private float lastTouchY;

    public DragLinearLayout(Context context) {
        this(context, null);
    }

    public DragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setOnViewSwapListener(OnViewSwapListener listener) {
        this.swapListener = listener;
    }

    public void setContainerScrollView(ScrollView scrollView) {
        this.containerScrollView = scrollView;
    }

    /** Adds child at the end; touching dragHandle (a view inside child) starts dragging child. */
    public void addDragView(View child, View dragHandle) {
        addView(child);
        setViewDraggable(child, dragHandle);
    }

    /** Makes an already added child draggable by its handle. */
    public void setViewDraggable(final View child, View dragHandle) {
        dragHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    startDrag(child, event.getRawY());
                    return true;
                }
                return false;
            }
        });
    }

    private void startDrag(View child, float rawY) {
        draggedView = child;
        lastTouchY = rawY;
        child.setAlpha(0.7f);
        if (containerScrollView != null) {
            containerScrollView.requestDisallowInterceptTouchEvent(true);
        }
        requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return draggedView != null || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (draggedView == null) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - lastTouchY;
                draggedView.setTranslationY(dy);
                swapIfPassed(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggedView.setTranslationY(0f);
                draggedView.setAlpha(1f);
                draggedView = null;
                if (containerScrollView != null) {
                    containerScrollView.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return true;
        }
    }

    /** Swaps the dragged child with its neighbour once its middle has moved past the neighbour's. */
    private void swapIfPassed(float dy) {
        int position = indexOfChild(draggedView);
        float middle = draggedView.getTop() + dy + draggedView.getHeight() / 2f;
        int otherPosition = -1;
        if (dy > 0 && position + 1 < getChildCount()) {
            View below = getChildAt(position + 1);
            if (middle > below.getTop() + below.getHeight() / 2f) otherPosition = position + 1;
        } else if (dy < 0 && position > 0) {
            View above = getChildAt(position - 1);
            if (middle < above.getTop() + above.getHeight() / 2f) otherPosition = position - 1;
        }
        if (otherPosition < 0) {
            return;
        }
        View other = getChildAt(otherPosition);
        int shift = otherPosition > position ? other.getHeight() : -other.getHeight();
        removeViewAt(position);
        addView(draggedView, otherPosition);
        // Keep the dragged view under the finger now that its layout slot moved.
        lastTouchY += shift;
        draggedView.setTranslationY(dy - shift);
        if (swapListener != null) {
            swapListener.onSwap(draggedView, position, other, otherPosition);
        }
    }
}
