/*
 * A RelativeLayout the user resizes by dragging: in portrait its height follows vertical drags,
 * and in landscape its width follows horizontal drags, mirrored for right-to-left. Touches are
 * handled only once a BottomSheetInterface listener is set. A drag reads the start size from the
 * layout params on down, clamps start size plus finger travel between the minimum and the parent's
 * measured size on each move, and saves the result on up.
 */
package com.zoho.creator.ui.report.listreport;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.ZCBaseUtil;


public class BottomSheetLayout extends RelativeLayout {

    /**
     * Told when the user starts, continues and ends resizing the sheet.
     */
    public interface BottomSheetInterface {
        void onDrag();

        void onDragStart();

        void onDragEnd();
    }
    /**
     * Height saved at the end of each portrait drag and seeded from the minimum by
     * setBottomSheetConfigs; during a drag the live size is held only in the layout params.
     */
    public int bottomSheetHeight = -3;
    public int bottomSheetState = 0;
    public int bottomSheetWidth = -3;
    public BottomSheetInterface bottomSheetListener = null;
    public final Context context;
    public boolean isDragEnabled = true;
    public boolean isFirstTimeLoading = true;
    public boolean isLandscapeMode = false;
    public boolean isRTLMode = false;
    /**
     * Set on each landscape ACTION_DOWN: true when the touch began outside the 45dp strip, in
     * which case landscape moves leave the width alone.
     */
    public boolean isTouchOnHandle = false;
    public int maxSize = 0;
    public int minHeight = 0;
    public int minWidth = 0;
    /**
     * Every move measures from this size taken at ACTION_DOWN rather than from the previous move,
     * so truncation to int does not build up.
     */
    public float startSize = 0.0f;
    public float touchStartX;
    public float touchStartY;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public int getBottomSheetHeight() {
        return this.bottomSheetHeight;
    }

    public int getBottomSheetState() {
        return this.bottomSheetState;
    }

    public int getBottomSheetWidth() {
        return this.bottomSheetWidth;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (this.bottomSheetListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (this.isLandscapeMode) {
                    this.touchStartX = event.getRawX();
                    this.startSize = (float) getLayoutParams().width;
                    // Only a touch within 45dp of the leading edge may resize the sheet
                    if (!this.isRTLMode && event.getX() < ((float) ZCBaseUtil.dpToPxInt(this.context, 45)) || this.isRTLMode && event.getX() > ((float) (getWidth() - ZCBaseUtil.dpToPxInt(this.context, 45)))) {
                        this.isTouchOnHandle = false;
                    } else {
                        this.isTouchOnHandle = true;
                    }
                } else {
                    // Portrait has no handle check: a touch anywhere on the sheet can resize it.
                    this.startSize = (float) getLayoutParams().height;
                    this.touchStartY = event.getRawY();
                }
                // The listener lets the list behind the sheet fill its parent while the sheet is
                // being resized.
                this.bottomSheetListener.onDragStart();
                return true;
            case MotionEvent.ACTION_UP:
                if (this.isLandscapeMode) {
                    this.bottomSheetWidth = getLayoutParams().width;
                } else {
                    this.bottomSheetHeight = getLayoutParams().height;
                }
                final BottomSheetInterface listener = this.bottomSheetListener;
                // The listener is captured now, and onDragEnd runs later from the view's message
                // queue, after this event has returned.
                post(listener::onDragEnd);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (this.isLandscapeMode) {
                    if (this.isTouchOnHandle) {
                        return true;
                    }
                    this.maxSize = ((ViewGroup) getParent()).getMeasuredWidth();
                    // Screen coordinates stay fixed while the view's own bounds change during the
                    // resize. Moving the finger left from 500 to 400 gives diffX 100 and a wider
                    // sheet; in RTL the sign flips, so a drag to the right widens it.
                    float diffX = this.touchStartX - event.getRawX();
                    if (this.isRTLMode) {
                        diffX = -diffX;
                    }
                    // Clamp between minWidth and maxSize: with startSize 400, minWidth 300 and
                    // maxSize 1000, diffX -200 gives 300, 100 gives 500 and 700 gives 1000.
                    if (this.startSize + diffX >= ((float) this.minWidth)) {
                        if (this.startSize + diffX > ((float) this.maxSize)) {
                            getLayoutParams().width = this.maxSize;
                        } else {
                            getLayoutParams().width = (int) (this.startSize + diffX);
                        }
                    } else {
                        getLayoutParams().width = this.minWidth;
                    }
                } else {
                    // Moving up lowers rawY, so diffY is positive and the sheet grows: a 600 px
                    // sheet dragged up 150 px becomes 750 px.
                    float diffY = this.touchStartY - event.getRawY();
                    this.maxSize = ((ViewGroup) getParent()).getMeasuredHeight();
                    if (this.startSize + diffY >= ((float) this.minHeight)) {
                        if (this.startSize + diffY > ((float) this.maxSize)) {
                            getLayoutParams().height = this.maxSize;
                        } else {
                            getLayoutParams().height = (int) (this.startSize + diffY);
                        }
                    } else {
                        getLayoutParams().height = this.minHeight;
                    }
                }
                // The params were changed in place, so requestLayout is what makes the new size
                // take effect; onDrag follows so the listener sees the updated params.
                requestLayout();
                this.bottomSheetListener.onDrag();
                return true;
            // Other actions, including ACTION_CANCEL, change nothing, so a cancelled drag keeps
            // its last moved size in the params without saving it or calling onDragEnd.
            default:
                return true;
        }
    }

    public void setBottomSheetListener(BottomSheetInterface bottomSheetListener) {
        this.bottomSheetListener = bottomSheetListener;
    }

    /**
     * Only the first call has an effect, so a later call (after rotation) keeps the minimums and
     * the sizes the user dragged to. The minimums are also the starting sizes.
     */
    public void setBottomSheetConfigs(int bottomSheetMinHeight, int bottomSheetMinWidth) {
        if (this.isFirstTimeLoading) {
            this.minHeight = bottomSheetMinHeight;
            this.bottomSheetHeight = bottomSheetMinHeight;
            this.minWidth = bottomSheetMinWidth;
            this.bottomSheetWidth = bottomSheetMinWidth;
            this.isFirstTimeLoading = false;
        }
    }

    public void setBottomSheetState(int bottomSheetState) {
        this.bottomSheetState = bottomSheetState;
    }

    public void setIsLandscapeMode(boolean isLandscapeMode) {
        this.isLandscapeMode = isLandscapeMode;
    }

    public void setRTLMode(boolean rTLMode) {
        this.isRTLMode = rTLMode;
    }
}
