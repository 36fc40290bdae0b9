/*
 * Draws two draggable scroll handles over a spreadsheet grid, one on the right edge and one on the
 * bottom edge. Each handle is a RelativeLayout holding one ImageView. A drag on a handle moves it
 * within header-based limits, scales the finger delta by how tall or wide the used content is, and
 * passes the result to SheetDetailsPreview.scrollSheet. Outside a drag, callers place the handles
 * through setVerticalScrollBarYPos and setHorizontalScrollBarXPos, which apply the inverse
 * scaling. Both handles share the drag flag, the last touch coordinate and two visibility flags,
 * so only the touched handle shows. A Handler hides both handles 3000 ms after hideScrollBars
 * unless a drag is in progress.
 */
package com.zoho.sheet.android.integration.editor.view.grid;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.SheetDetailsPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;

public class ScrollBarViewPreview {
    ViewControllerPreview viewController;
    SheetDetailsPreview sheetDetails;
    CanvasCellViewPreview canvasCellView;
    RelativeLayout verticalScrollBar,horizontalScrollBar;
    Context context;
    Handler scrollBarHandler;
    Runnable scrollBarRunnable;
    /**
     * Raw screen coordinate of the previous touch event, Y for the vertical handle and X for the
     * horizontal one; each ACTION_DOWN resets it so every move delta is measured from the last
     * event.
     */
    float lastTouchPoint;
    /**
     * True while a drag is moving a handle; it blocks the auto-hide runnable and stops the public
     * position setters from moving the handle under the finger.
     */
    boolean scrollBarTouched;
    /**
     * showScrollBar sets one of these flags and hideScrollBars clears both; a hide method skips a
     * flagged bar, and a show method does nothing while the other bar is flagged.
     */
    boolean isVerticalScrollBarVisible= false;
    boolean isHorizontalScrollBarVisible=false;

    public ScrollBarViewPreview(Context context, ViewControllerPreview viewController, SheetDetailsPreview sheetDetails) {
        // A Handler built with no Looper uses the calling thread's looper, so the constructor must
        // run on a looper thread, and the hide runnable later runs on that thread.
        this.scrollBarHandler = new Handler();
        this.viewController = viewController;
        this.sheetDetails = sheetDetails;
        this.canvasCellView = viewController.getGridController().getCanvasCellView();
        this.context = context;
        // Both init methods run after the fields are assigned because they read context and the
        // grid controller to place the handles.
        initVerticalScrollBarView();
        initHorizontalScrollBarView();
        // Hides both handles only when no drag is active; each hide method also checks its own
        // visibility flag.
        scrollBarRunnable = new Runnable() {
            @Override
            public void run() {
                if(!scrollBarTouched) {
                    hideHorizontalScrollBar();
                    hideVerticalScrollBar();
                }
            }
        };
        // The handles start visible and are hidden after the delay unless a touch arrives first.
        hideScrollBars();
    }

    private void initVerticalScrollBarView(){
        verticalScrollBar = new RelativeLayout(context);
        verticalScrollBar.setBackgroundResource(R.drawable.zs_scroll_handler_background);
        // A Z of 9999 plus an elevation of 20dp keeps the handle drawn above the grid's other
        // children.
        verticalScrollBar.setZ(9999);
        verticalScrollBar.setElevation((int)(SpreadsheetHolderPreview.getInstance().getDeviceDensity() * 20));
        ImageView vertical = new ImageView(context);
        vertical.setImageResource(R.drawable.zs_ic_scroll_handler_initial);
        verticalScrollBar.addView(vertical);
        // Collapsed handle: 50dp wide and 62dp tall at x = layout width minus 25dp, so half its
        // width hangs past the right edge.
        updateVerticalScrollParamsWhenNotTouched(getXPos(), true);
        verticalScrollBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Touch down records the start Y, gives a haptic tick, cancels any pending hide,
                // shows only this bar and switches the handle to its expanded form.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastTouchPoint = event.getRawY();
                    vibrateEffect();
                    showScrollBar(true);
                    setVerticalScrollBarXPos(true);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    showVerticalScrollBar();
                    int scrollY = (int) (event.getRawY() - lastTouchPoint);
                    lastTouchPoint = event.getRawY();
                    // The handle's top may not rise above the column header plus any frozen rows.
                    float invisibleAreaHeight = canvasCellView.getColHeaderHeight() + canvasCellView.getFreezedRowHeadersHeight();
                    // Distance in pixels, at the current zoom, that the sheet is scrolled past its
                    // minimum vertical scroll.
                    float gridArea = GridUtilsPreview.multiplyFactor(sheetDetails.getCurrentSheet().getViewportBoundaries().getVerticalScroll() -
                            sheetDetails.getMinVerticalScroll(), sheetDetails.getCurrentSheet().getZoom());
                    // The handle moves only when that distance exceeds the handle's offset below
                    // the top limit. Otherwise scrollSheet still receives the raw finger delta.
                    // For example, at minimum scroll gridArea is 0, so the handle stays put.
                    if (gridArea > (verticalScrollBar.getY() - invisibleAreaHeight)) {
                        scrollBarTouched = true;
                        float scrollViewY = verticalScrollBar.getY() + scrollY;
                        // Lowest top position, so the handle's bottom sits at column header height
                        // plus grid height.
                        int bottomLimit = canvasCellView.getColHeaderHeight() + viewController.getGridController().getGridHeight() -
                                verticalScrollBar.getHeight();
                        // Clamp: with a 120 px top limit, a proposed y of 100 becomes 121.
                        if (scrollViewY < invisibleAreaHeight) {
                            scrollViewY = (int) (invisibleAreaHeight + 1);
                        } else if (scrollViewY > bottomLimit) {
                            scrollViewY = bottomLimit;
                        }
                        verticalScrollBar.setY(scrollViewY);
                        // Convert the handle movement into a sheet scroll distance
                        if(scrollY <= 0){
                            // An upward move is scaled by scrolled pixels over the handle's
                            // distance from the top limit. This brings the sheet back to its
                            // minimum scroll as the handle reaches the top. Example: gridArea
                            // 2000, handle 100 px below the limit, delta -10 gives -200.
                            float scrollBarTop = scrollViewY - invisibleAreaHeight;
                            scrollY = (int)(scrollY * (gridArea / scrollBarTop));
                        }else{
                            SheetPreview currentSheet = sheetDetails.getCurrentSheet();
                            // When the last used row is above 65536, the row before it is used as
                            // the content end.
                            int bottomLimitRow = currentSheet.getMaxUsedRow() > 65536 ? currentSheet.getMaxUsedRow() - 1 : currentSheet.getMaxUsedRow();
                            // Bottom edge of that row in pixels at the current zoom, used as the
                            // total content height.
                            float bottomLimitRowVal = GridUtilsPreview.multiplyFactor(currentSheet.getRowTop(bottomLimitRow) +
                                    currentSheet.getRowHeight(bottomLimitRow), currentSheet.getZoom());
                            // A downward move is scaled only when the content is over twice
                            // getRowHeaderHeight. Example: content 10000, row header height 1000,
                            // handle 150, delta 10: the product 90000 is integer-divided by 850,
                            // giving 105.
                            if(bottomLimitRowVal > canvasCellView.getRowHeaderHeight() * 2) {
                                scrollY = (int) (scrollY * (bottomLimitRowVal - canvasCellView.getRowHeaderHeight())) /
                                        (canvasCellView.getRowHeaderHeight() - verticalScrollBar.getHeight());
                            }
                        }
                    } else {
                        scrollBarTouched = false;
                    }
                    // Passes the handle position relative to the grid origin and a vertical-only
                    // delta.
                    sheetDetails.scrollSheet(verticalScrollBar.getX() - canvasCellView.getRowHeaderWidth(), verticalScrollBar.getY() - canvasCellView.getColHeaderHeight(), 0, scrollY, false);
                }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    // On release or cancel: redraw, end the drag, animate the handle back to its
                    // collapsed form, then schedule the hide.
                    sheetDetails.invalidateOnUi();
                    scrollBarTouched = false;
                    setVerticalScrollBarXPos(false);
                    hideScrollBars();
                }
                // Consuming every event keeps MOVE and UP events coming to this listener for the
                // whole gesture.
                return true;
            }
        });
    }

    /**
     * Collapsed x: with a width of 1080 px and density 3, this is 1080 - 75 = 1005.
     */
    private int getXPos() {
        return viewController.getGridController().getSheetLayoutWidth() - (int)(SpreadsheetHolderPreview.getInstance().getDeviceDensity()*25);
    }

    private void setVerticalScrollBarXPos(boolean isShow){
        if(!isShow){
            int xFrom = (int)verticalScrollBar.getX(), xTo = getXPos();
            // Animates from the current x to the collapsed x. Intermediate frames only move the
            // handle; the final frame, at fraction 1, also restores the collapsed size and image.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(xFrom, xTo);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int val = (int) animation.getAnimatedValue();
                    if (animation.getAnimatedFraction() == 1) {
                        updateVerticalScrollParamsWhenNotTouched(val, true);
                    } else {
                        updateVerticalScrollParamsWhenNotTouched(val, false);
                    }
                }
            });
            valueAnimator.start();
        }else {
            // Expanded handle: a 56dp square whose right edge sits 8dp inside the layout; the
            // value held in yPos is applied as x. At density 3 and width 1080 this is a 168 px
            // square at x 888.
            int scrollBarWidth = (int) (SpreadsheetHolderPreview.getInstance().getDeviceDensity() * 56);
            float yPos = viewController.getGridController().getSheetLayoutWidth() -
                    (int)(scrollBarWidth + (SpreadsheetHolderPreview.getInstance().getDeviceDensity() * 8));
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                    scrollBarWidth, scrollBarWidth);
            verticalScrollBar.setLayoutParams(relativeLayoutParams);
            verticalScrollBar.setX(yPos);
            ImageView vertical = (ImageView) verticalScrollBar.getChildAt(0);
            vertical.setImageResource(R.drawable.zs_ic_scroll_handler_expanded);
            RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // -1 is RelativeLayout.TRUE, so the expanded image is centred in the handle.
            imgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
            vertical.setLayoutParams(imgLayoutParams);
        }
    }

    /**
     * The x is set on every call, but the layout params and image are rebuilt only when the flag
     * is true, which avoids a relayout on every animation frame.
     */
    private void updateVerticalScrollParamsWhenNotTouched(float position, boolean isAnimationCompleted){
        if(isAnimationCompleted) {
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                    (int)(SpreadsheetHolderPreview.getInstance().getDeviceDensity() * 50), (int)(SpreadsheetHolderPreview.getInstance().getDeviceDensity() * 62));
            verticalScrollBar.setLayoutParams(relativeLayoutParams);
            ImageView vertical = (ImageView) verticalScrollBar.getChildAt(0);
            vertical.setImageResource(R.drawable.zs_ic_scroll_handler_initial);
            RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The collapsed image is centred vertically with a 6dp left margin, placing it in the
            // part of the handle left on screen.
            imgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL,-1);
            imgLayoutParams.leftMargin = (int)(SpreadsheetHolderPreview.getInstance().getDeviceDensity() * 6);
            vertical.setLayoutParams(imgLayoutParams);
        }
        verticalScrollBar.setX(position);
    }

    /**
     * Skipped during a drag and while showScrollBar has marked this bar visible. The view becomes
     * GONE right after its fade starts.
     */
    private void hideVerticalScrollBar() {
        if(!scrollBarTouched && !isVerticalScrollBarVisible) {
            verticalScrollBar.animate().alpha(0);
            verticalScrollBar.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing while the horizontal bar is marked visible, so dragging one bar never reveals
     * the other.
     */
    private void showVerticalScrollBar(){
        if(!isHorizontalScrollBarVisible){
            verticalScrollBar.setVisibility(View.VISIBLE);
            verticalScrollBar.setAlpha(1);
        }
    }

    /**
     * Maps a vertical scroll value to the handle's y. It is ignored during a drag so it does not
     * fight the finger.
     */
    public void setVerticalScrollBarYPos(int value) {
        if (!scrollBarTouched) {
            int topLimit = canvasCellView.getColHeaderHeight() + canvasCellView.getFreezedRowHeadersHeight();
            int bottomLimit = viewController.getGridController().getGridHeight() - verticalScrollBar.getHeight();
            float finalValue = value;
            SheetPreview currentSheet = sheetDetails.getCurrentSheet();
            int rowCount = currentSheet.getMaxUsedRow() > 65536 ? currentSheet.getMaxUsedRow() - 1 : currentSheet.getMaxUsedRow();
            float extraHeight = GridUtilsPreview.multiplyFactor(currentSheet.getRowTop(rowCount) +
                    currentSheet.getRowHeight(rowCount), currentSheet.getZoom());
            // Inverse of the drag scaling. Example: content 10000, row header height 1000, handle
            // 150, value 4500 gives 4500*850/9000 = 425, then the top limit is added.
            if (extraHeight > canvasCellView.getRowHeaderHeight() * 2) {
                float totalValue = extraHeight - canvasCellView.getRowHeaderHeight();
                finalValue = value * (canvasCellView.getRowHeaderHeight() - verticalScrollBar.getHeight()) / totalValue;
            }
            // A value that passes bottomLimit once the freeze pane height is added, or a negative
            // value, pins the handle at bottomLimit plus the column header height.
            if ((viewController.getGridController().getFreezePaneHeight() + finalValue) > bottomLimit || finalValue < 0) {
                finalValue = bottomLimit + canvasCellView.getColHeaderHeight();
            } else {
                finalValue += topLimit;
            }
            // Still negative only when the grid is shorter than the handle; the handle then falls
            // back to the top limit.
            if (finalValue < 0) {
                finalValue = topLimit;
            }
            verticalScrollBar.setY(finalValue);
        }
    }

    public View getVerticalScrollBar() {
        return verticalScrollBar;
    }

    /**
     * Mirrors the vertical handle along X, using column positions, getColumnHeaderWidth and the
     * handle width.
     */
    private void initHorizontalScrollBarView(){
        horizontalScrollBar = new RelativeLayout(context);
        horizontalScrollBar.setBackgroundResource(R.drawable.zs_scroll_handler_background);
        horizontalScrollBar.setZ(9999);
        horizontalScrollBar.setElevation((int)(SpreadsheetHolderPreview.getInstance().getDeviceDensity() * 20));
        ImageView horizontal = new ImageView(context);
        horizontal.setImageResource(R.drawable.zs_ic_scroll_handler_initial);
        // The same drawable is rotated 90 degrees so it lies along the bottom edge.
        horizontal.setRotation(90);
        horizontalScrollBar.addView(horizontal);
        // Collapsed handle: 62dp wide and 50dp tall at y = layout height minus 25dp, with half its
        // height below the bottom edge.
        updateHorizontalScrollParamsWhenNotTouched(getYPos(), true);
        horizontalScrollBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastTouchPoint = event.getRawX();
                    vibrateEffect();
                    showScrollBar(false);
                    setHorizontalScrollBarYPos(true);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    showHorizontalScrollBar();
                    int scrollX = (int) (event.getRawX() - lastTouchPoint);
                    lastTouchPoint = event.getRawX();
                    float invisibleAreaWidth = canvasCellView.getRowHeaderWidth() + canvasCellView.getFreezedColHeadersWidth();
                    float gridArea = GridUtilsPreview.multiplyFactor(sheetDetails.getCurrentSheet().getViewportBoundaries().getHorizontalScroll() -
                            sheetDetails.getMinHorizontalScroll(), sheetDetails.getCurrentSheet().getZoom());
                    // As with the vertical handle, the handle moves only once the horizontal
                    // scroll exceeds its offset from the left limit; otherwise the raw delta goes
                    // to scrollSheet.
                    if (gridArea > (horizontalScrollBar.getX() - invisibleAreaWidth)) {
                        scrollBarTouched = true;
                        float scrollViewX = horizontalScrollBar.getX() + scrollX;
                        int rightLimit = canvasCellView.getRowHeaderWidth() + viewController.getGridController().getGridWidth() -
                                horizontalScrollBar.getWidth();
                        if (scrollViewX < invisibleAreaWidth) {
                            scrollViewX = (int) (invisibleAreaWidth + 1);
                        } else if (scrollViewX > rightLimit) {
                            scrollViewX = rightLimit;
                        }
                        horizontalScrollBar.setX(scrollViewX);
                        // Convert the handle movement into a sheet scroll distance
                        if(scrollX <= 0){
                            float scrollBarLeft = scrollViewX - invisibleAreaWidth;
                            // Example: gridArea 1500, handle 50 px right of the limit, delta -4
                            // gives -120.
                            scrollX = (int)(scrollX * (gridArea / scrollBarLeft));
                        }else{
                            SheetPreview currentSheet = sheetDetails.getCurrentSheet();
                            // When the last used column is above 256, the column before it is used
                            // as the content end.
                            int rightLimitCol = currentSheet.getMaxUsedCol() > 256 ? currentSheet.getMaxUsedCol() - 1 : currentSheet.getMaxUsedCol();
                            float rightLimitColVal = GridUtilsPreview.multiplyFactor(currentSheet.getColumnLeft(rightLimitCol) +
                                    currentSheet.getColumnWidth(rightLimitCol), currentSheet.getZoom());
                            // Example: content 6000, column header width 1000, handle 186, delta
                            // 8: 8*5000 = 40000 is integer-divided by 814, giving 49.
                            if(rightLimitColVal > canvasCellView.getColumnHeaderWidth() * 2) {
                                scrollX = (int) (scrollX * (rightLimitColVal - canvasCellView.getColumnHeaderWidth())) /
                                        (canvasCellView.getColumnHeaderWidth() - horizontalScrollBar.getWidth());
                            }
                        }
                    } else {
                        scrollBarTouched = false;
                    }
                    // Passes the handle position relative to the grid origin and a horizontal-only
                    // delta.
                    sheetDetails.scrollSheet(horizontalScrollBar.getX() - canvasCellView.getRowHeaderWidth(), horizontalScrollBar.getY() - canvasCellView.getColHeaderHeight(), scrollX, 0, false);
                } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    sheetDetails.invalidateOnUi();
                    scrollBarTouched = false;
                    setHorizontalScrollBarYPos(false);
                    hideScrollBars();
                }
                return true;
            }
        });
    }

    private int getYPos() {
        return viewController.getGridController().getSheetLayoutHeight() - (int)(SpreadsheetHolderPreview.getInstance().getDeviceDensity()*25);
    }

    private void setHorizontalScrollBarYPos(boolean isShow){
        if(!isShow){
            int yFrom = (int)horizontalScrollBar.getY(), yTo = getYPos();
            ValueAnimator valueAnimator = ValueAnimator.ofInt(yFrom, yTo);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int val = (int) animation.getAnimatedValue();
                    if (animation.getAnimatedFraction() == 1) {
                        updateHorizontalScrollParamsWhenNotTouched(val, true);
                    } else {
                        updateHorizontalScrollParamsWhenNotTouched(val, false);
                    }
                }
            });
            valueAnimator.start();
        }else {
            // Expanded handle: a 62dp square placed so its bottom edge sits 8dp above the layout
            // bottom, that is y = height minus 70dp.
            int scrollBarHeight = (int) (SpreadsheetHolderPreview.getInstance().getDeviceDensity() * 62);
            float yPos = viewController.getGridController().getSheetLayoutHeight() -
                    (int)(scrollBarHeight + (SpreadsheetHolderPreview.getInstance().getDeviceDensity() * 8));
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                    scrollBarHeight, scrollBarHeight);
            horizontalScrollBar.setLayoutParams(relativeLayoutParams);
            horizontalScrollBar.setY(yPos);
            ImageView horizontal = (ImageView) horizontalScrollBar.getChildAt(0);
            horizontal.setImageResource(R.drawable.zs_ic_scroll_handler_expanded);
            RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
            horizontal.setLayoutParams(imgLayoutParams);
        }
    }

    private void updateHorizontalScrollParamsWhenNotTouched(float position, boolean isAnimationCompleted){
        if(isAnimationCompleted) {
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                    (int)(SpreadsheetHolderPreview.getInstance().getDeviceDensity() * 62), (int)(SpreadsheetHolderPreview.getInstance().getDeviceDensity() * 50));
            horizontalScrollBar.setLayoutParams(relativeLayoutParams);
            ImageView horizontal = (ImageView) horizontalScrollBar.getChildAt(0);
            horizontal.setImageResource(R.drawable.zs_ic_scroll_handler_initial);
            RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The collapsed image is centred horizontally with a 6dp top margin.
            imgLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);
            imgLayoutParams.topMargin = (int)(SpreadsheetHolderPreview.getInstance().getDeviceDensity() * 6);
            horizontal.setLayoutParams(imgLayoutParams);
        }
        horizontalScrollBar.setY(position);
    }

    private void hideHorizontalScrollBar() {
        // Skipped during a drag and while this bar is marked visible.
        if(!scrollBarTouched && !isHorizontalScrollBarVisible) {
            horizontalScrollBar.animate().alpha(0);
            horizontalScrollBar.setVisibility(View.GONE);
        }
    }

    private void showHorizontalScrollBar(){
        if(!isVerticalScrollBarVisible){
            horizontalScrollBar.setVisibility(View.VISIBLE);
            horizontalScrollBar.setAlpha(1);
        }
    }

    /**
     * Horizontal counterpart of setVerticalScrollBarYPos with the same scaling; it has no final
     * negative fallback.
     */
    public void setHorizontalScrollBarXPos(int val) {
        if (!scrollBarTouched) {
            int leftLimit = canvasCellView.getRowHeaderWidth() + canvasCellView.getFreezedColHeadersWidth();
            int rightLimit = viewController.getGridController().getGridWidth() - horizontalScrollBar.getWidth();
            float finalValue = val;
            SheetPreview currentSheet = sheetDetails.getCurrentSheet();
            int colCount = currentSheet.getMaxUsedCol() > 256 ? currentSheet.getMaxUsedCol() - 1 : currentSheet.getMaxUsedCol();
            float extraWidth = GridUtilsPreview.multiplyFactor(currentSheet.getColumnLeft(colCount) +
                    currentSheet.getColumnWidth(colCount), currentSheet.getZoom());
            if (extraWidth > canvasCellView.getColumnHeaderWidth() * 2) {
                float totalValue = extraWidth - canvasCellView.getColumnHeaderWidth();
                finalValue = val * (canvasCellView.getColumnHeaderWidth() - horizontalScrollBar.getWidth()) / totalValue;
            }
            // Past rightLimit, or negative, pins the handle at rightLimit plus the row header
            // width; otherwise the left limit is added.
            if ((viewController.getGridController().getFreezePaneWidth() + finalValue) > rightLimit || finalValue < 0) {
                finalValue = rightLimit + canvasCellView.getRowHeaderWidth();
            } else {
                finalValue += leftLimit;
            }
            horizontalScrollBar.setX(finalValue);
        }
    }

    public View getHorizontalScrollBar() {
        return horizontalScrollBar;
    }

    /**
     * Both flags are cleared first so the delayed runnable's per-bar checks can pass. Each call
     * posts another copy of the runnable, and showScrollBar removes every pending copy.
     */
    public void hideScrollBars() {
        isHorizontalScrollBarVisible = false;
        isVerticalScrollBarVisible = false;
        scrollBarHandler.postDelayed(scrollBarRunnable, 3000);
    }

    /**
     * Snaps both handles to their collapsed size and edge positions, using the current layout size
     * and no animation.
     */
    public void resetScrollBars(){
        updateVerticalScrollParamsWhenNotTouched(getXPos(), true);
        updateHorizontalScrollParamsWhenNotTouched(getYPos(), true);
    }

    /**
     * Cancels pending hides, marks one bar visible and shows it. The other bar is made fully
     * transparent but stays in the layout.
     */
    public void showScrollBar(boolean isVerticalBar){
        scrollBarHandler.removeCallbacks(scrollBarRunnable);
        if(isVerticalBar) {
            isVerticalScrollBarVisible = true;
            isHorizontalScrollBarVisible = false;
            showVerticalScrollBar();
            horizontalScrollBar.setAlpha(0);
        }else{
            isVerticalScrollBarVisible = false;
            isHorizontalScrollBarVisible = true;
            showHorizontalScrollBar();
            verticalScrollBar.setAlpha(0);
        }
    }

    /**
     * Sends a 20 ms pulse, using VibrationEffect on API 26 and later and the older overload below
     * that. It returns quietly when no vibrator service exists, and the app needs the VIBRATE
     * permission.
     */
    private void vibrateEffect() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if(vibrator == null){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(20);
        }
    }
}
