/*
 * Turns drags into a new size for this resizable sheet once a listener is set, and then consumes
 * every touch. Vertical drags change the layout height; horizontal drags change the width when
 * landscape mode is set. On down it takes a snapshot of the current size and the raw pointer
 * position. On each move it recomputes the size from that snapshot, clamped between the configured
 * minimum and the parent's measured size. On up it records the settled size and notifies the
 * listener. setBottomSheetConfigs seeds the minimums and the reported sizes; until it runs, both
 * reported sizes read -3.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.content.res.Configuration;
import androidx.appcompat.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class BottomSheetLayout extends RelativeLayout {
    public final static long ANIMATION_DURATION = 250;
    public final static int STATE_HIDE = 0;
    public final static int STATE_SHOW = 1;

    private Context context;
    private ViewGroup.LayoutParams parentLayoutParams;

    /**
     * Minimums start at 0 and reported sizes at -3, and the first setBottomSheetConfigs call
     * replaces all four.
     */
    private int bottomSheetMinHeight=0, bottomSheetMinWidth=0, bottomSheetHeight=-3, bottomSheetWidth=-3;
    private float downY, downX;
    private int state = STATE_HIDE;
    private Display display;
    /**
     * Layout size in pixels taken on ACTION_DOWN; each move is measured against it instead of
     * being added to the last move.
     */
    private float initialValue =0;
    private boolean isLandscapdeMode= false;
    private BottomSheetInterface mBottomSheetListener =null;
    /**
     * True when a landscape touch began 45dp or more from the left edge; moves in that gesture are
     * then ignored.
     */
    private boolean isFirstTimeLoading=true, isToolbarTouchevent=false;
    private int thresholdValue=0;

    public interface BottomSheetInterface {
        void onDragStart();
        void onDrag();
        void onDragEnd();
    }

    public BottomSheetLayout(Context c){
        super(c);
        initialize(c);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
    }

    public void initialize(Context c){
        context = c;
        // The context must be an AppCompatActivity, or this cast throws ClassCastException, so
        // every constructor needs one.
        AppCompatActivity activity = (AppCompatActivity) context;
        display = activity.getWindowManager().getDefaultDisplay();
    }

    public void setBottomSheetState(int state){
        this.state = state;
        switch (state){

        }


    }

    public int getBottomSheetState(){
        return state;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the view acts as a plain RelativeLayout and nothing is resized.
        if(mBottomSheetListener == null)
            return super.onTouchEvent(event);

        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                if(isLandscapdeMode) {
                    downX = event.getRawX();
                    initialValue = getLayoutParams().width;
                    // Only a touch that starts within the leftmost 45dp drags the width; at 3x
                    // density that is the first 135px.
                    if(event.getX()<MobileUtil.dp2px(45,context))
                        isToolbarTouchevent= false;
                    else
                        isToolbarTouchevent =true;
                } else {
                    initialValue = getLayoutParams().height;
                    downY = event.getRawY();
                }
                mBottomSheetListener.onDragStart();
                break;

            case MotionEvent.ACTION_MOVE:
                float offsetY;

                if(isLandscapdeMode) {
                    if(isToolbarTouchevent)
                        return true;
                    // Read again on every move, so the upper bound follows the parent's latest
                    // measured width.
                    thresholdValue = ((ViewGroup)getParent()).getMeasuredWidth();
                    // Moving the finger left grows the width: with width 400 and down at rawX 900,
                    // a move to 700 gives offset 200 and width 600, capped at the parent's width.
                    offsetY = downX - event.getRawX();
                    if((initialValue + offsetY)>=bottomSheetMinWidth) {
                        if((initialValue + offsetY)>thresholdValue)
                            getLayoutParams().width = thresholdValue;
                        else
                            getLayoutParams().width = (int) (initialValue + offsetY);
                    } else {
                        getLayoutParams().width = bottomSheetMinWidth;
                    }
                } else {
                    // Moving up grows the height: with height 300 and down at rawY 800, a move to
                    // 700 gives 400, while a move to 1200 gives -100, which is below the minimum
                    // and is pinned to it.
                    offsetY = downY - event.getRawY();
                    thresholdValue = ((ViewGroup)getParent()).getMeasuredHeight();
                    if((initialValue + offsetY)>=bottomSheetMinHeight) {
                        if((initialValue + offsetY)>thresholdValue)
                            getLayoutParams().height = thresholdValue;
                        else
                            getLayoutParams().height = (int) (initialValue + offsetY);
                    } else {
                        getLayoutParams().height = bottomSheetMinHeight;
                    }
                }
                // Applies the changed LayoutParams; without it the new size would wait for some
                // other layout pass.
                requestLayout();
                mBottomSheetListener.onDrag();
                break;

            case MotionEvent.ACTION_UP:
                // Deferred to the message queue, and the stored size is updated before onDragEnd
                // so the listener can read it through getBottomSheetHeight or getBottomSheetWidth.
                post(new Runnable() {
                    public void run() {
                        if(isLandscapdeMode) {
                            bottomSheetWidth = getLayoutParams().width;
                        } else {
                            bottomSheetHeight = getLayoutParams().height;
                        }
                        mBottomSheetListener.onDragEnd();
                    }
                });
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    public int getBottomSheetHeight(){
        return bottomSheetHeight;
    }

    public int getBottomSheetWidth(){
        return bottomSheetWidth;
    }

    public void setIsLandscapeMode(boolean islandscapeMode){
        this.isLandscapdeMode = islandscapeMode;
    }
    public void setBottomSheetListener(BottomSheetInterface bottomSheetListener){
        mBottomSheetListener = bottomSheetListener;
    }
    /**
     * Only the first call takes effect, and later calls leave the minimums and stored sizes alone;
     * the stored size starts equal to the minimum.
     */
    public void setBottomSheetConfigs(int bottomSheetMinHeight, int bottomSheetMinWidth){
        if (isFirstTimeLoading) {
            this.bottomSheetMinHeight = bottomSheetMinHeight;
            this.bottomSheetHeight = bottomSheetMinHeight;
            this.bottomSheetMinWidth = bottomSheetMinWidth;
            this.bottomSheetWidth = bottomSheetMinWidth;
            isFirstTimeLoading = false;
        }
    }
    public boolean isFirstTimeLoading(){
        return isFirstTimeLoading;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
