/*
 * Runs timed auto-scrolling of the sheet while the user drags an object, or one of its handles,
 * near the view edges. A START_SCROLL message copies drag geometry from its Bundle into fields. If
 * the touch starts inside an edge zone, the message schedules run on this handler's looper; later
 * START_SCROLL messages only refresh those fields for the loop already queued. Each run re-posts
 * itself and asks the sheet details to scroll by a small step. The loop ends when the finger
 * leaves the zone, scrolling fails, the listener refuses, or STOP_SCROLL sets stop.
 */
package com.zoho.sheet.android.integration.editor.view.ole.scroller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.ViewportBoundariesPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.UtilPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.SheetDetailsPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.lang.ref.WeakReference;

public class ScrollHandlerPreview extends Handler implements Runnable {

    /**
     * Message what codes handled by handleMessage, and senders must use these values.
     */
    static final int START_SCROLL = 5;

    static final int STOP_SCROLL = 8;
    /**
     * Per-tick steps are static, so every instance shares them; the move branch of run overwrites
     * dx with 15 or 10 and dy with 10, and STOP_SCROLL does not restore 7, so later handle scrolls
     * use the last values set there.
     */
    private static int dx = 7;

    private static int dy = 7;

    /**
     * Milliseconds between handle-scroll ticks; the move branch uses delay - 2, and STOP_SCROLL
     * resets it to 10.
     */
    private static int delay = 10;

    public final static String TAG = ScrollHandlerPreview.class.getSimpleName();

    /**
     * running is true while a run is queued, which keeps repeated START_SCROLL messages from
     * scheduling a second loop; stop makes the next queued run exit and clear running.
     */
    boolean running = false;

    boolean stop = false;
    /**
     * Held weakly, so a queued run does not by itself keep the sheet details reachable.
     */
    WeakReference<SheetDetailsPreview> sheetDetailsWeakReference;
    float width;
    float height;
    float viewwt;
    float viewht;
    /**
     * Touch position in the same space as width and height; prevX and prevY hold the previous
     * tick's position, so scrolling needs two consecutive samples inside an edge zone.
     */
    float curX;
    float curY;
    RangePreview rng;
    float eventX;
    float eventY;
    float prevX;
    float prevY;
    /**
     * Edge-zone thickness from UtilPreview.dptopx for 50; it is static, so the last constructed
     * handler sets it for all instances.
     */
    public static float offset;
    boolean scrollColLeft;
    boolean scrollColRight;
    boolean scrollRowDown;
    boolean scrollRowUp;

    /**
     * When set, receives the negated step after each successful handle scroll; returning false
     * stops the loop.
     */
    com.zoho.sheet.android.integration.editor.view.ole.scroller.GridScrollerPreview.ScrollListener listener;

    /**
     * Handle id from the circle_type key; 0 to 7 select the handle branch of run, and any other
     * value selects the move branch.
     */
    int type;

    Boolean ifLeft = null;

    Boolean ifTop = null;

    Boolean ifRight = null;

    Boolean ifBottom = null;

    /**
     * The constructor also overwrites the shared static offset using the activity of sheetDetails,
     * so sheetDetails must be non-null here.
     */
    public ScrollHandlerPreview(Looper looper, SheetDetailsPreview sheetDetails) {
        super(looper);
        sheetDetailsWeakReference = new WeakReference<SheetDetailsPreview>(sheetDetails);
        offset=UtilPreview.dptopx(sheetDetails.getDocumentActivity(),50);
    }

    @Override

    public void handleMessage(Message m) {

        super.handleMessage(m);
        int what = m.what;

        switch (what) {

            // Clears every direction flag and marks stop; a queued run sees stop on its next tick
            // and returns without re-posting.
            case ScrollHandlerPreview.STOP_SCROLL:
                stop = true;
                delay = 10;
                running = false;
                scrollRowDown = false;
                scrollRowUp = false;
                scrollColRight = false;
                scrollColLeft = false;
                ifBottom = null;
                ifTop = null;
                ifRight = null;
                ifLeft = null;
                break;
            case ScrollHandlerPreview.START_SCROLL:
                // Fields are refreshed on every START_SCROLL, even while running, so the queued
                // loop reads the latest drag position and range.
                stop = false;
                ZSLoggerPreview.LOGD(ScrollHandlerPreview.TAG, "handleMessage received what=5 -> running=" + running);

                width = m.getData().getFloat("sheetwt");
                height = m.getData().getFloat("sheetht");
                viewwt = m.getData().getFloat("viewWidth");
                viewht = m.getData().getFloat("viewHeight");
                curX = m.getData().getFloat("curx");
                curY = m.getData().getFloat("cury");
                rng = m.getData().getParcelable("objectRng");
                eventX = m.getData().getFloat("eventX");
                eventY = m.getData().getFloat("eventY");
                type = m.getData().getInt("circle_type");

                // Only the first message of a drag sets prevX/prevY and decides whether to start;
                // while running, run advances prev instead.
                if (!running) {
                    prevX = m.getData().getFloat("curx");
                    prevY = m.getData().getFloat("cury");
                    ZSLoggerPreview.LOGD(TAG, "handleMessage "+ prevX +" " + prevY +" " + curX + " " + curY
                            + " " + width + " " +height+" isLeft = " + ifLeft+" "+ifTop);
                    // Starting needs the touch within offset inside the right or bottom edge, or
                    // within offset of the left or top edge. With width 1000 and offset 150, curx
                    // 900 starts, while curx 1020 is not a right-edge touch here even though run
                    // accepts it later.
                    if (!((prevX > width - offset && prevX < width) || (prevY > height - offset && prevY < height))) {
                        if (!((prevX >= 0 && prevX <= offset) || (prevY >= 0 && prevY < offset))) {// if not near edges in any direction
                            ZSLoggerPreview.LOGD(TAG,"handleMessage Stopped at receive message");
                            return;
                        }
                    }
                    // The first tick comes after 30 ms, and running is set so further START_SCROLL
                    // messages do not queue another run.
                    postDelayed(this, 30);
                    running = true;
                }

        }
    }

    @Override
    public void run() {

        // A tick may already be queued when stop is set, either by STOP_SCROLL or by a tick that
        // re-posted before failing, so this check comes first.
        if (this.stop) {
            running = false;
            return;
        }

        ZSLoggerPreview.LOGD(ScrollHandlerPreview.TAG, "run CoOrd values prevX = " + prevX + " prevY=" + prevY + " curX=" + curX + " curY=" + curY + " width=" + width + " height=" + height
                + " eventX=" + eventX + " eventY=" + eventY);

        // A touch counts as inside when it is no more than offset outside the sheet area; at
        // scrollSheet, rowLies gates the horizontal step and colLies gates the vertical one.
        boolean rowLies = true;
        boolean colLies = true;
        if (curX >= -offset && curX <= width + offset) {
            colLies = true;
        } else {
            colLies = false;
        }
        if (curY >= -offset && curY <= height + offset) {
            rowLies = true;
        } else {
            rowLies = false;
        }

        ZSLoggerPreview.LOGD(ScrollHandlerPreview.TAG, "run if values " + ifLeft + " " + ifTop + " " + ifBottom + " " + ifRight);

        // types 0 to 7 are the resize handles of the selected object
        if (type == 0 || type == 1 || type == 2 || type == 3
                || type == 4 || type == 5 || type == 6 || type == 7) {
            // Each direction needs both the previous and current positions within offset on either
            // side of that edge; with width 1000 and offset 150, prevX 920 and curX 1040 set
            // scrollColRight.
            scrollColRight = (prevX > width - offset && prevX < width + offset) && (curX > width - offset && curX < width + offset);
            scrollRowDown = (prevY > height - offset && prevY < height + offset) && (curY > height - offset && curY < height + offset);

            scrollColLeft = (prevX >= -offset && prevX <= offset) && (curX >= -offset && curX <= offset);
            scrollRowUp = (prevY >= -offset && prevY <= offset) && (curY >= -offset && curY <= offset);

            ZSLoggerPreview.LOGD(ScrollHandlerPreview.TAG, "run scrolling check " + scrollColLeft + " " + scrollColRight + " " + scrollRowDown + " "
                    + scrollRowUp);
            // Leaving every band ends the loop without re-posting.
            if ((!scrollColRight && !scrollRowDown && !scrollColLeft && !scrollRowUp)) {
                stop = true;
                running = false;
                return;
            }

            // The next tick is queued before scrolling, so a stop set below is seen by that queued
            // run, which then clears running.
            postDelayed(this, delay);
            SheetDetailsPreview sheet = sheetDetailsWeakReference.get();
            ViewportBoundariesPreview viewport_boundaries = sheet.getCurrentSheet().getViewportBoundaries();

            // These shifts are undone before scrollSheet, and nothing in between reads eventX or
            // eventY.
            eventX -= sheet.getViewControl().getGridController().getRowLayoutWidth();
            eventY -= sheet.getViewControl().getGridController().getColLayoutHeight();
            ZSLoggerPreview.LOGD(TAG, "run zs_circle type " + type);
            // Each handle type narrows the flags by comparing the object's range with the visible
            // rows and columns; for type 0, right scrolling continues only while rng ends past the
            // viewport's last column.
            switch (type) {

                case 0:
                    scrollColRight = scrollColRight && rng.getEndCol() > viewport_boundaries.getEndCol();
                    scrollRowDown = scrollRowDown && rng.getEndRow() > viewport_boundaries.getEndRow();  
                    ZSLoggerPreview.LOGD(TAG, "run Image Bigger than screen TOP LEFT " + scrollColRight + " " + scrollRowDown);
                    break;

                case 1:
                    scrollColRight = scrollColRight && rng.getEndCol() > viewport_boundaries.getEndCol();
                    scrollColLeft = scrollColLeft && rng.getStartCol() > viewport_boundaries.getStartCol();
                    break;

                case 2:
                    scrollRowDown = scrollRowDown && rng.getEndRow() >= viewport_boundaries.getEndRow();
                    scrollColLeft = scrollColLeft && rng.getStartCol() <= viewport_boundaries.getStartCol();
                    ZSLoggerPreview.LOGD(TAG, "run Image Bigger than screen check TOP RIGHT " + scrollRowDown + " " + scrollColLeft);
                    break;

                case 3:
                    scrollColLeft = scrollColLeft && rng.getStartCol() <= viewport_boundaries.getStartCol();
                    scrollColRight = scrollColRight && rng.getEndCol() > viewport_boundaries.getEndCol();
                    break;

                case 4:
                    scrollRowUp = scrollRowUp && rng.getStartRow() <= viewport_boundaries.getStartRow();
                    scrollColLeft = scrollColLeft && rng.getStartCol() <= viewport_boundaries.getStartCol();
                    ZSLoggerPreview.LOGD(TAG, "run Image Bigger than screen check BOTTOM RIGHT " + scrollRowUp + " " + scrollColLeft);
                    break;

                case 5:
                    scrollRowUp = scrollRowUp && rng.getStartRow() > viewport_boundaries.getStartRow();
                    scrollRowDown = scrollRowDown && rng.getEndRow() > viewport_boundaries.getEndRow(); 
                    break;

                case 6:
                    // Type 6 compares the view size with the sheet extents instead of the range.
                    scrollColRight = scrollColRight && viewwt > width;
                    scrollRowUp = scrollRowUp && viewht > height;
                    ZSLoggerPreview.LOGD(TAG, "run Image Bigger than screen check BOTTOM LEFT " + scrollColRight + " " + scrollRowUp);
                    break;

                case 7:
                    scrollRowDown = scrollRowDown && rng.getEndRow() < viewport_boundaries.getEndRow();
                    scrollRowUp = scrollRowUp && viewht < height;
                    break;

            }
            if (this.stop) {
                ZSLoggerPreview.LOGD(TAG, "run stopped by ifs true");
                return;
            }
            float scrollX = 0;
            float scrollY = 0;
            // Right wins over left, and down wins over up, when both flags are set.
            if (scrollColRight) {
                scrollX += dx;
            } else if (scrollColLeft) {
                scrollX -= dx;
            }

            if (scrollRowDown) {
                scrollY += dy;
            } else if (scrollRowUp) {
                scrollY -= dy;
            }
            ZSLoggerPreview.LOGD(TAG, "run scrolling " + scrollX + " " + scrollY + " " + colLies + " " + rowLies);
            eventX += sheet.getViewControl().getGridController().getRowLayoutWidth();
            eventY += sheet.getViewControl().getGridController().getColLayoutHeight();
            // A false result sets stop, so the already queued tick ends the loop.
            boolean scrolled = sheetDetailsWeakReference.get().scrollSheet(eventX, eventY, rowLies ? scrollX : 0, colLies ? scrollY : 0, false);
            ZSLoggerPreview.LOGD(TAG, "run going to scroll " + scrollColLeft + " " + scrollColRight + " " + scrollRowDown + " " + scrollRowUp + " scrolled " + scrolled);
            if (!scrolled) {
                stop = true;
                return;
            } else if (listener != null) {
                // The listener gets the negated step, and a false return stops the loop the same
                // way.
                boolean resize = listener.onScrolled(-scrollX, -scrollY);
                if (!resize) {
                    ZSLoggerPreview.LOGD(TAG, "run cantResizeAnymore true");
                    stop = true;
                }
            }

            // The current sample becomes the previous one, so the next tick again needs the finger
            // to stay inside a band.
            prevX = curX;
            prevY = curY;
            running = true;

        } else {
            // The move branch uses a wider zone that lies only inside the sheet: with width 1000
            // and offset 150, edge is 190, so right scrolling needs 810 < x < 1000 for both
            // samples.
            float edge = offset + 40;
            ZSLoggerPreview.LOGD("SLCHECK", "run scroll ");

            boolean scrollDown = (prevY > height - edge && prevY < height) && (curY > height - edge && curY < height);
            boolean scrollRight = (prevX > width - edge && prevX < width) && (curX > width - edge && curX < width);
            boolean scrollLeft = (prevX >= 0 && prevX <= edge) && (curX >= 0 && curX <= edge);
            boolean scrollUp = (prevY >= 0 && prevY <= edge) && (curY >= 0 && curY <= edge);

            if (!scrollDown && !scrollLeft && !scrollRight && !scrollUp) {
                stop = true;
                running = false;
                return;
            }

            // Re-posts slightly faster than the handle branch, at 8 ms with the default delay of
            // 10.
            postDelayed(this, delay - 2);
            ZSLoggerPreview.LOGD(TAG, "run move ");
            SheetPreview currentSheet = sheetDetailsWeakReference.get().getCurrentSheet();

            currentSheet.getViewportBoundaries().getHorizontalFreezeScroll();
            currentSheet.getViewportBoundaries().getHorizontalFreezeScroll();

            currentSheet.getViewportBoundaries().getVerticalScroll();
            currentSheet.getViewportBoundaries().getVerticalFreezeScroll();

            // These steps are written to the shared statics; here left wins over right and up over
            // down, the reverse of the handle branch.
            dx = scrollRight ? 15 : 10;
            dy = 10;
            sheetDetailsWeakReference.get().scrollSheet(
                    eventX,
                    eventY,
                    scrollLeft ? (-dx) : (scrollRight ? dx : 0),
                    scrollUp ? -dy : (scrollDown ? dy : 0),
                    false);

            prevX = curX;
            prevY = curY;
            running = true;
        }
    }
}
