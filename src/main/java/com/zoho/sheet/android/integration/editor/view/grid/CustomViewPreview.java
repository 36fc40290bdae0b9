/*
 * A touch surface for the sheet preview grid that turns raw motion events into scroll, fling,
 * pinch-zoom, tap and selection-box drag actions and forwards them to a TouchListener.
 * onTouchEvent passes every event to a GestureDetector and a ScaleGestureDetector first, then
 * handles up, cancel and pointer changes itself; the detector callbacks do most of the work. The
 * field mode, the selection-box flags and the static isScrolling are shared by these paths and are
 * reset on up or cancel. Flings run through a Scroller that computeScroll polls. Dragging a
 * selection box near a grid edge starts a Handler loop that repeats a scroll step every 20 ms
 * until the finger moves again, lifts or the gesture is cancelled.
 */
package com.zoho.sheet.android.integration.editor.view.grid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.Scroller;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ChartDataPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.OleObjectPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.CustomSelectionBoxPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.SheetDetailsPreview;
import com.zoho.sheet.android.integration.editor.view.ole.OleUtilPreview;
import com.zoho.sheet.android.integration.editor.view.ole.OleViewPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

@SuppressLint("NewApi")
public class CustomViewPreview extends View {
    public static final String TAG = CustomViewPreview.class.getSimpleName();
    /**
     * Static, so every instance shares it. It is set true when a sheet scroll or fling starts, and
     * cleared on up when no fling runs, when a fling ends in computeScroll, or in stopScrolling.
     */
    public static boolean isScrolling = false;
    /**
     * Set to 2 whenever more than one pointer is down, which makes onScroll skip its own
     * scrolling. It is reset to 0 on up, cancel and pointer up, and onScaleBegin refuses to start
     * while it is 1.
     */
    int mode =0;
    /**
     * True while a touch started on a selection box (onDown) or was a tap. It routes onScroll to
     * box dragging instead of sheet scrolling, and routes ACTION_UP to the box's onUp.
     */
    boolean selectionBoxTouched = false;
    CustomSelectionBoxPreview selectionBoxObj;
    /**
     * Offset subtracted from the finger position when the auto-scroll loop reports a long-press
     * drag position.
     */
    float[] xyDiff = new float[2];
    /**
     * The repeating auto-scroll task built by scrollInfinite. It reposts itself on mHandler, so it
     * keeps running until removeCallbacks is called with it.
     */
    Runnable mStatusChecker;
    ImageView imageView;

    TouchListener sheetDetailsListner;

    /**
     * Content extent in pixels. Flings and overScrollBy limit scrolling to this value minus the
     * view's width or height.
     */
    int maxHorScroll;
    int maxVerScroll;
    EdgeEffect edgeEffect;
    ViewControllerPreview viewController;
    Handler mHandler;
    float distX;
    float distY;
    /**
     * The first two entries are subtracted from the finger position to place imageView during
     * auto-scroll.
     */
    float[] imageParams = new float[4];
    private GestureDetector gestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private Scroller mScroller;
    /**
     * True while the auto-scroll task is posted. It is checked before removeCallbacks, so mHandler
     * is only used after scrollInfinite has created it.
     */
    boolean scrollActive = false;
    /**
     * Auto-scroll speed per axis. It is latched from the velocity tracker on the first edge hit
     * and kept until reset to 0, so the speed stays fixed while the finger rests at the edge.
     */
    int xVelocity = 0;
    int yVelocity = 0;
    /**
     * Object hit by the last single tap, or null. When its type is 1 it is cast to
     * ChartDataPreview on up.
     */
    public OleObjectPreview object =null;
    private PointF last = new PointF();
    private PointF start = new PointF();

    private VelocityTracker mVelocityTracker = null;

    private int mMinFlingVelocity;
    ViewConfiguration vc;
    /**
     * Passed to getRowColPositionOnDrag. In long-press drags, 1 removes horizontal auto-scroll and
     * 2 removes vertical auto-scroll.
     */
    int dragType = 0;
    private Matrix matrix = new Matrix();
    /**
     * True from onFling until the Scroller finishes. It keeps ACTION_UP from clearing isScrolling
     * while the fling animation is still running.
     */
    boolean isFling = false;
    OleViewPreview oleView;
    private Context context;
    /**
     * sheetDetailsListner is stored in a TouchListener field, so SheetDetailsPreview must
     * implement TouchListener.
     */
    public CustomViewPreview(Context context, ViewControllerPreview viewController, SheetDetailsPreview sheetDetailsListner,String proxyUrl) {
        super(context);
        this.context=context;
        this.viewController = viewController;
        this.sheetDetailsListner = sheetDetailsListner;
        initialize();
    }

    private void initialize() {
        super.setClickable(true);
        isInEditMode();
        edgeEffect = new EdgeEffect(context);
        edgeEffect.setColor(Color.RED);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new MyGestureDetector());
        mScroller = new Scroller(getContext());
        // Lets overScrollBy in computeScroll move past the content edges by up to its 5-pixel
        // overscroll range.
        setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        matrix = new Matrix();
        vc = ViewConfiguration.get(getContext());
        // Only logged in onFling. Flings are filtered by gesture distance, not by this value.
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
    }

    private int fingerCount;

    /**
     * Sets the content size used as the scroll limit. fling and computeScroll subtract the view's
     * width and height from these values.
     */
    public void setMaxScrollVal(int maxHorScroll, int maxVerScroll) {
        this.maxHorScroll = maxHorScroll;
        this.maxVerScroll = maxVerScroll;
    }

    /**
     * Touch point of the last sheet down or fling start, passed with each fling step to
     * scrollSheetOnMove.
     */
    private float mLastTouchX = 0, mLastTouchY = 0;
    

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Read before the detectors run, so ScaleListener.onScaleBegin sees the pointer count of
        // this event.
        fingerCount = event.getPointerCount();
        // The detector callbacks (onDown, onScroll, onFling, onSingleTapUp, onScale...) run
        // synchronously inside these two calls, before the switch below resets state for the same
        // event.
        gestureDetector.onTouchEvent(event);
        mScaleDetector.onTouchEvent(event);

        if(fingerCount>1){
            mode = 2;
        }

        // getActionMasked() strips the pointer-index bits, so a second finger arrives as
        // ACTION_POINTER_DOWN and lifting it arrives as ACTION_POINTER_UP.
        int actionMasked = event.getActionMasked();

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                mode = 2;
                break;
            case MotionEvent.ACTION_MOVE:

                break;

            case MotionEvent.ACTION_UP:
                // Only this line depends on isFling. While a fling animates, isScrolling stays
                // true until computeScroll sees the Scroller finish.
                if(!isFling)
                    isScrolling = false;

                    // Stops the edge auto-scroll loop and resets the latched speeds, so the next
                    // drag samples the velocity tracker again.
                    if(scrollActive) {
                        mHandler.removeCallbacks(mStatusChecker);
                    }
                    scrollActive = false;
                    xVelocity = 0;
                    yVelocity = 0;

                mode = 0;
                // A box drag or a tap ends here: the box gets the final point and the velocity
                // tracker is released. Otherwise the sheet is told the scroll gesture is over.
                if (selectionBoxTouched) {
                    if (selectionBoxObj != null){
                        selectionBoxObj.onUp(event.getX(), event.getY());
                        selectionBoxObj = null;
                    }

                    selectionBoxTouched = false;
                    if(mVelocityTracker != null) {
                        mVelocityTracker.recycle();
                        mVelocityTracker = null;
                    }
                } else {

                    sheetDetailsListner.scrollSheetOnUp();
                }
                if(mode == 3){
                    if(object != null && object.getType() == 1){
                        if(oleView != null){
                            oleView.resizeChart(((ChartDataPreview)object).getChartId());
                        }
                    }
                }
                break;

            // Cancel gets the same cleanup as up, but neither the box nor the sheet is notified.
            case MotionEvent.ACTION_CANCEL:
                mode = 0;
                if(scrollActive) {
                    mHandler.removeCallbacks(mStatusChecker);
                }
                scrollActive = false;
                xVelocity = 0;
                yVelocity = 0;
                selectionBoxTouched = false;
                selectionBoxObj = null;
                if(mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
            // Lifting one finger of a pinch leaves multi-touch mode, so later onScroll calls with
            // the remaining finger scroll again.
            case MotionEvent.ACTION_POINTER_UP:
                mode = 0;
                break;

        }
        // Always consumes the event, so the view keeps receiving the whole gesture.
        return true;
    }

    

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    
    /**
     * Starts a Scroller fling from the current scroll position at half the detector's velocity,
     * bounded to 0..(max minus view size) on each axis. For example, velocityX 3000 becomes 1500
     * px/s. computeScroll then advances it frame by frame.
     */
    private void fling(int velocityX, int velocityY) {
        int startX = getScrollX();
        int startY = getScrollY();
        // Any running fling is stopped first, so the new one starts from a settled position.
        mScroller.forceFinished(true);
        mScroller.fling(startX, startY, velocityX / 2, velocityY / 2, 0,
                maxHorScroll - getWidth(),
                0, maxVerScroll - getHeight());

        postInvalidateOnAnimation();
    }

    /**
     * The framework calls this while drawing. Each call advances the Scroller and reports the step
     * to the listener as old minus new, so moving from 100 to 130 sends -30. It then applies the
     * step through overScrollBy, which ends in onOverScrolled.
     */
    @Override
    public void computeScroll() {
        if (mScroller != null) {
            if (mScroller.computeScrollOffset()) {
                int oldX = getScrollX();
                int oldY = getScrollY();
                int x = mScroller.getCurrX();
                int y = mScroller.getCurrY();

                if (oldX != x || oldY != y) {
                    sheetDetailsListner.scrollSheetOnMove(mLastTouchX,mLastTouchY,oldX - x, oldY - y, false);
                    // Finally update the scroll positions and changes it
                    overScrollBy(x - oldX, y - oldY, oldX, oldY, maxHorScroll - getWidth(), maxVerScroll - getHeight(),
                            5, 5, false);
                }
                postInvalidate();  // Trigger the next step of the animation.
            } else if (isFling) {
                isFling = false;
                isScrolling = false;
            }
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY,
                                  boolean clampedX, boolean clampedY) {
       
        // Applies the position that overScrollBy computed. The clamped flags are ignored, so
        // positions inside the 5-pixel overscroll range are kept.
        super.scrollTo(scrollX, scrollY);
        awakenScrollBars();
    }

    /**
     * Stops the animation if it's running
     */
    public void stopScrolling() {
        // Does nothing when no animation is running, so isScrolling is then left unchanged.
        if (mScroller != null && !mScroller.isFinished()) {
            mScroller.abortAnimation();
            isScrolling = false;
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Seeds the accumulated scroll used by onScroll with the view size on every measure.
        // getWidth holds the previous layout's size here, so it is 0 before the first layout.
        distX = getWidth();
        distY = getHeight();
    }

    /**
     * Forwards pinch zoom to the listener. Begin is refused when fewer than two fingers are down
     * or mode is 1, and a refused begin makes the detector ignore the rest of that gesture.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {


        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            if (fingerCount >= 2 && mode != 1) {
                mode = 2;
                sheetDetailsListner.onScaleStart(detector);
                return true;
            }
            return false;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
                sheetDetailsListner.onScale(detector, getWidth(), getHeight());
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
                sheetDetailsListner.onScaleEnd(detector);
        }
    }
    

    /*Create threshold to scroll in broad way and pass it auto scroll fn*/
    private void calcVelocityAndDrag(float x,float y,CustomSelectionBoxPreview selectionBox,boolean isLongPressEnabled) {
        // These locals start at 0, so an axis that is not near an edge does not scroll.
        int xVelocity = 0,yVelocity = 0;
        float yThreshold = viewController.getGridController().getGridHeight()-100;
        if (y > yThreshold) {

                scrollActive = true;
            if(this.yVelocity == 0)
                this.yVelocity = ((int) Math.abs(mVelocityTracker.getYVelocity()) / 2 >= 20 ? (int) Math.abs(mVelocityTracker.getYVelocity()) / 2 : 20);
                yVelocity = this.yVelocity;
        } else if(y < (viewController.getGridController().getFreezedRowHeadersHeight() + viewController.getGridController().getColLayoutHeight()+100) && y > (viewController.getGridController().getFreezedRowHeadersHeight() + viewController.getGridController().getColLayoutHeight())) {
                scrollActive = true;
            if(this.yVelocity == 0)
                this.yVelocity = ((int) Math.abs(mVelocityTracker.getYVelocity()) / 2 >= 20 ? (int) Math.abs(mVelocityTracker.getYVelocity()) / 2 : 20);
                yVelocity = -this.yVelocity;
           
        }
        
        
        float xThreshold = viewController.getGridController().getGridWidth()-100;
        if (x > xThreshold) {
                scrollActive = true;
            if(this.xVelocity == 0)
                this.xVelocity = ((int) Math.abs(mVelocityTracker.getXVelocity()) / 2 >= 20 ? (int) Math.abs(mVelocityTracker.getXVelocity()) / 2 : 20);
                xVelocity = this.xVelocity;
           
        } else if(x < viewController.getGridController().getFreezedColHeadersWidth() + viewController.getGridController().getRowLayoutWidth()+100 && x > (viewController.getGridController().getFreezedColHeadersWidth() + viewController.getGridController().getRowLayoutWidth())) {
                scrollActive = true;
            if(this.xVelocity == 0)
                this.xVelocity = ((int) Math.abs(mVelocityTracker.getXVelocity()) / 2 >= 20 ? (int) Math.abs(mVelocityTracker.getXVelocity()) / 2 : 20);
                xVelocity = -this.xVelocity;
           
        }

        // In long-press drags only one axis scrolls, chosen by dragType.
        if (scrollActive) {
            if (isLongPressEnabled) {
                if (dragType == 1) {
                        xVelocity = 0;
                } else if (dragType == 2) {
                        yVelocity = 0;
                }
            }

            scrollInfinite(x,y, xVelocity, yVelocity, selectionBox, isLongPressEnabled);
        }
    }

    /**
     * Runs one scroll step now and then every 20 ms with the same finger point and speeds. Each
     * step moves the sheet, then either reports the drag row and column (long press) or moves the
     * selection box, and imageView, if set, follows the finger. new Handler() binds to the calling
     * thread's Looper, so this must run on the UI thread.
     */
    public void scrollInfinite(final float px, final float py, final int x, final int y, final CustomSelectionBoxPreview customSelectionBox, final boolean isLongPressEnabled) {
        int mInterval = 20;
        mHandler = new Handler();

        mStatusChecker = new Runnable() {
            @Override
            public void run() {
                try {

                    sheetDetailsListner.scrollSheetOnMove(px,py,x,y,true);

                    if (isLongPressEnabled) {
                        sheetDetailsListner.getRowColPositionOnDrag(px - xyDiff[0], py-xyDiff[1], dragType);
                    } else {
                        customSelectionBox.onMove(px, py,x, y,true);
                    }
                    if(imageView!=null){
                        imageView.setX(px - imageParams[0]);
                        imageView.setY(py - imageParams[1]);
                    }

                } finally {
                    // Reposting in finally keeps the loop alive even if a step throws. Only
                    // removeCallbacks on up, cancel or the next box move stops it.
                    mHandler.postDelayed(mStatusChecker, mInterval);
                }
            }
        };

        mStatusChecker.run();


    }

    /**
     * Drops the tapped object, so an object from the previous sheet is not acted on at the next
     * up.
     */
    public void notifySheetTabSwitch(){
        object = null;
    }
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            ZSLoggerPreview.LOGD("actionnnnnn ", "tap" + " x " + e.getX() + " y " + e.getY());

            stopScrolling();
            selectionBoxTouched = true;
            object = viewController.getOleController().onInterceptTouchEvent(e.getX(), e.getY(), true);
            if(object == null) {
                sheetDetailsListner.setTapSelectionRowColValues(e.getX(), e.getY(), selectionBoxTouched, 0);
            } else {
                viewController.getGridController().updateSelectionBoxPaint();
            }

            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {

            ZSLoggerPreview.LOGD(TAG, "onScroll distanceX = " + distanceX + ", distanceY = " + distanceY);

            // During multi-touch the pinch handles movement, so there is no scrolling here.
            if (mode == 2) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            // distX and distY accumulate the detector's deltas, which are positive when the finger
            // moves left or up. They are floored at 0 before the view itself scrolls.
            distX += distanceX;
            distY += distanceY;
            if (distX < 0) {
                distX = 0;
            }
            if (distY < 0) {
                distY = 0;
            }
            scrollTo(Math.round(distX), Math.round(distY));
            if(!selectionBoxTouched ) {

                isScrolling = true;
                float moveX = 0;
                float moveY = 0;
                // A delta is forwarded on an axis only after the finger has moved at least 20 px
                // from the down point along that axis, which keeps a mostly vertical swipe from
                // drifting sideways.
                if (Math.abs(e2.getX() - e1.getX()) >= 20) {
                    moveX = distanceX;
                }

                if (Math.abs(e2.getY() - e1.getY()) >= 20) {
                    moveY = distanceY;
                }

                // On phones, a mainly vertical swipe of more than 10 px hides the app bar when the
                // finger moves up and shows it when the finger moves down. Tablets keep the bar as
                // is.
                if (Math.abs(e1.getRawY() - e2.getRawY()) > Math.abs(e1.getRawX() - e2.getRawX()) &&
                        Math.abs(e1.getRawY() - e2.getRawY()) > 10 && !context.getResources().getBoolean(R.bool.isTablet)) {
                    if (e1.getRawY() > e2.getRawY()) {
                        viewController.getAppbarController().hideAppBar();
                    } else {
                        viewController.getAppbarController().showAppBar();
                    }
                }
                sheetDetailsListner.scrollSheetOnMove(e2.getX(), e2.getY(), moveX, moveY,false);


            } else {
                // Box drag: the tracker records the move in pixels per 100 ms and the box follows
                // the finger. Any running auto-scroll is stopped so calcVelocityAndDrag can
                // restart it from the new point. The latched speeds are reset only when no
                // auto-scroll was running, so an edge drag keeps its first speed.
                if (selectionBoxTouched && selectionBoxObj != null) {


                    mVelocityTracker.addMovement(e2);
                    mVelocityTracker.computeCurrentVelocity(100);
                    selectionBoxObj.onMove(e2.getX(), e2.getY(),xVelocity,yVelocity, false);

                    if(scrollActive) {
                        mHandler.removeCallbacks(mStatusChecker);
                        scrollActive = false;
                    } else {
                        xVelocity = 0;
                        yVelocity = 0;
                    }
                    e2 = MotionEvent.obtain(e2);
                    calcVelocityAndDrag(e2.getX(),e2.getY(),selectionBoxObj, false);
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // Only sheet scrolls fling; box drags ignore it. Each axis is zeroed when the finger
            // travelled less than 100 px along it, so a swipe of 300 px down and 40 px across
            // flings only vertically.
            if (!selectionBoxTouched) {
                isFling = true;
                isScrolling = true;

                if (Math.abs(velocityX) != 0 || Math.abs(velocityY) != 0) {

                    mLastTouchX = e1.getX();
                    if (Math.abs(e2.getY() - e1.getY()) < 100) {
                        velocityY = 0;
                    }

                    if (Math.abs(e2.getX() - e1.getX()) < 100) {
                        velocityX = 0;
                    }

                    mLastTouchY = e1.getY();

                    ZSLoggerPreview.LOGD("actionnnnnn ", "fling" + " x " + e2.getX() + " y " + e2.getY() + " x1 " + e1.getX() + " y1 " + e1.getY() + " vx " + velocityX + " vy " + velocityY + " min " + mMinFlingVelocity);

                    fling((int) velocityX, (int) velocityY);
                }
            }

            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {

            // When an object is selected, the touch is converted into the object view's
            // coordinates. The header sizes and the parent's position are subtracted, and the
            // view's offset inside the scrolled parent is also subtracted when its right or bottom
            // edge lies past the parent's scroll position. The point is then matched to a resize
            // circle at the sheet's zoom, and the result is only logged.
            if(object != null) {
                oleView = viewController.getOleController().getTouchedViewOfObject(object, e);
                if(oleView != null) {

                    if(oleView.isImage) {
                        ZSLoggerPreview.LOGD(TAG,"onDown corner touched bitmap = "+oleView.getImageDetails().getImageResource());
                    }
                    ViewGroup viewGroup = (ViewGroup)oleView.getParent();
                    float xToScroll = e.getX() - viewController.getGridController().getRowLayoutWidth();
                    float yToScroll = e.getY() - viewController.getGridController().getColLayoutHeight();

                    float newX = xToScroll - viewGroup.getX();
                    float newY = yToScroll - viewGroup.getY();
                    float viewLeftHidden = oleView.getX() - viewGroup.getScrollX();
                    if (viewLeftHidden > 0 || oleView.getMeasuredWidth() + viewLeftHidden > 0) {
                        newX = newX - viewLeftHidden;
                    }


                    float viewTopHidden = oleView.getY() - viewGroup.getScrollY();
                    if (viewTopHidden > 0 || oleView.getMeasuredHeight() + viewTopHidden > 0) {
                        newY = newY - viewTopHidden;
                    }
                    OleViewPreview.TouchCircle touchCircle = OleUtilPreview.getTouchCircle(oleView,newX,newY,viewController.getGridController().getSheetDetails().getCurrentSheet().getZoom());
                     ZSLoggerPreview.LOGD(TAG,"onDown "+touchCircle+" x= "+newX+" y= "+newY);
                } else {
                    ZSLoggerPreview.LOGD(TAG,"onDown OleView is null something is wrong");

                }
            }
            
            
            // A down on a selection box starts a box drag with a new or cleared velocity tracker.
            // Otherwise, if no box drag is in progress, any fling is stopped and a sheet scroll
            // begins at this point.
            CustomSelectionBoxPreview customSelectionBoxPreview = viewController.getGridController().getSelectedSelectionBox(e.getX(), e.getY());
            if(customSelectionBoxPreview != null) {
                selectionBoxTouched = true;
                selectionBoxObj = customSelectionBoxPreview;
                if (mVelocityTracker == null) {
                    // Retrieve a new VelocityTracker object to watch the
                    // velocity of a motion.
                    mVelocityTracker = VelocityTracker.obtain();
                } else {
                    // Reset the velocity tracker back to its initial state.
                    mVelocityTracker.clear();
                }
                mVelocityTracker.addMovement(e);
            } else if(sheetDetailsListner != null && !selectionBoxTouched){
                mScroller.forceFinished(true);
                mLastTouchY = e.getY();
                mLastTouchX = e.getX();
                sheetDetailsListner.scrollSheetOnDown();

            }
            return super.onDown(e);
        }
    }


    /**
     * Callbacks this view drives: scale begin, scale and end around a pinch; down, move and up
     * around a scroll; plus drag position and tap selection. Move also comes from fling steps and
     * auto-scroll, and only auto-scroll passes isTouch as true.
     */
    public interface TouchListener {
        void onScaleStart(ScaleGestureDetector scaleGestureDetector);

        void onScale(ScaleGestureDetector scaleGestureDetector, int screenwidth, int screenHeight);

        void onScaleEnd(ScaleGestureDetector scaleGestureDetector);

        void scrollSheetOnMove(float x, float y, float rowHeaderOffsetX, float colHeaderOffsetY,boolean isTouch);

        void scrollSheetOnUp();

        void scrollSheetOnDown();

        void getRowColPositionOnDrag(float x, float y, int dragType);

        void setTapSelectionRowColValues(float x, float y, boolean isCellSelected, int type);
    }

    public OleViewPreview getOleView() {
        return oleView;
    }
    /**
     * onDown also sets this when an object is touched. On up, the chart of a type-1 object is
     * resized through it.
     */
    public void setOleView(OleViewPreview oleView) {
        this.oleView = oleView;
    }

   
   
}
