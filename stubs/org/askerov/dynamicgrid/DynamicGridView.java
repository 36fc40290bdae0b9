/*
 * Reorders a grid by dragging in edit mode: each move onto another cell has the adapter move the
 * item there at once, then tells the listener. Unlike the library, which drags a floating image of
 * the cell and animates the others into place, this stub draws and animates nothing.
 */
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Stand-in for the DynamicGrid library's grid (not served by any registry), written from the app's
 * calls: in edit mode an item can be dragged to another cell; the adapter (a BaseDynamicGridAdapter)
 * reorders its items and the OnDragListener hears where the drag started and each move.
 */
public class DynamicGridView extends GridView {

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    private OnDragListener mDragListener;
    private boolean mIsEditMode = false;
    private int mDragPosition = INVALID_POSITION;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnDragListener(OnDragListener dragListener) {
        this.mDragListener = dragListener;
    }

    /** Enters edit mode with the item at position picked up for dragging. */
    public void startEditMode(int position) {
        mIsEditMode = true;
        mDragPosition = position;
        if (position != INVALID_POSITION && mDragListener != null) {
            mDragListener.onDragStarted(position);
        }
    }

    public void startEditMode() {
        startEditMode(INVALID_POSITION);
    }

    public void stopEditMode() {
        mIsEditMode = false;
        mDragPosition = INVALID_POSITION;
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsEditMode) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mDragPosition == INVALID_POSITION) {
                    mDragPosition = pointToPosition((int) event.getX(), (int) event.getY());
                    if (mDragPosition != INVALID_POSITION && mDragListener != null) {
                        mDragListener.onDragStarted(mDragPosition);
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) event.getX(), (int) event.getY());
                if (mDragPosition != INVALID_POSITION && target != INVALID_POSITION && target != mDragPosition) {
                    ListAdapter adapter = getAdapter();
                    if (adapter instanceof BaseDynamicGridAdapter) {
                        ((BaseDynamicGridAdapter) adapter).reorderItems(mDragPosition, target);
                    }
                    if (mDragListener != null) {
                        mDragListener.onDragPositionsChanged(mDragPosition, target);
                    }
                    mDragPosition = target;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragPosition = INVALID_POSITION;
                return true;
            default:
                return true;
        }
    }
}
