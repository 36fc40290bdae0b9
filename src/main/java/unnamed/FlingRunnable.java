/*
 * Runs one of two jobs picked by `kind` in the constructor. Kind 0 flings a TouchImageView: the
 * constructor starts an OverScroller from the image matrix translation within computed bounds, and
 * each run moves the matrix by the scroller's progress and reposts itself until the fling
 * finishes. Kind 1 holds a session state, status and error code, and when run it notifies the
 * registry's listeners with a copy of that state carrying the new status and error code. currX and
 * currY hold the last scroll position for kind 0 and the status and error code for kind 1.
 */
package unnamed;

import android.content.Context;
import android.widget.OverScroller;

import com.ortiz.touch.TouchImageView;

public final class FlingRunnable implements Runnable {
    public final Object target;
    public int currX;
    public int currY;
    public final int kind;
    public Object state;

    public FlingRunnable(TouchImageView touchImageView, int velocityX, int velocityY) {
        this.kind = 0;
        this.target = touchImageView;
        TouchImageView.c(touchImageView, TouchState.FLING);
        Context context = touchImageView.j;
        DelegateHolder delegateHolder = new DelegateHolder(21, false);
        delegateHolder.delegate = new OverScroller(context);
        this.state = delegateHolder;
        // Copies the image matrix into the view's value array. In an Android Matrix, indices 2 and
        // 5 are the x and y translation.
        touchImageView.b.getValues(touchImageView.i);
        float[] values = touchImageView.i;
        int startX = (int) values[2];
        int startY = (int) values[5];
        float imageWidth = TouchImageView.b(touchImageView);
        int viewWidth = touchImageView.p;
        int minX;
        int maxX;
        // When the image is wider than the view, x may range from viewWidth minus imageWidth up to
        // 0. For example, an image 1500 wide in a view 1000 wide gives [-500, 0]. Otherwise min
        // and max both equal startX, so there is no horizontal motion.
        if (imageWidth > viewWidth) {
            minX = viewWidth - (int) TouchImageView.b(touchImageView);
            maxX = 0;
        } else {
            minX = startX;
            maxX = minX;
        }
        float imageHeight = TouchImageView.a(touchImageView);
        int viewHeight = touchImageView.q;
        int minY;
        int maxY;
        // Same rule vertically. An image that fits the view height pins y at startY.
        if (imageHeight > viewHeight) {
            minY = viewHeight - (int) TouchImageView.a(touchImageView);
            maxY = 0;
        } else {
            minY = startY;
            maxY = minY;
        }
        ((OverScroller) ((DelegateHolder) this.state).delegate).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        // The start position is recorded so the first run can compute its delta from it.
        this.currX = startX;
        this.currY = startY;
    }

    public FlingRunnable(SplitInstallRegistry splitInstallRegistry, InstallSessionState sessionState, int status, int errorCode) {
        this.kind = 1;
        this.target = splitInstallRegistry;
        this.state = sessionState;
        this.currX = status;
        this.currY = errorCode;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                TouchImageView touchImageView = (TouchImageView) obj;
                int ignored = TouchImageView.B;
                // Once the scroller finishes, the holder is dropped and nothing is reposted, which
                // ends the fling.
                if (((OverScroller) ((DelegateHolder) this.state).delegate).isFinished()) {
                    this.state = null;
                } else {
                    OverScroller overScroller = (OverScroller) ((DelegateHolder) this.state).delegate;
                    overScroller.computeScrollOffset();
                    if (overScroller.computeScrollOffset()) {
                        int newX = ((OverScroller) ((DelegateHolder) this.state).delegate).getCurrX();
                        int newY = ((OverScroller) ((DelegateHolder) this.state).delegate).getCurrY();
                        // postTranslate is relative, so only the movement since the previous frame
                        // is applied. The new position is then kept for the next frame.
                        int deltaX = newX - this.currX;
                        int deltaY = newY - this.currY;
                        this.currX = newX;
                        this.currY = newY;
                        touchImageView.b.postTranslate(deltaX, deltaY);
                        touchImageView.g();
                        touchImageView.setImageMatrix(touchImageView.b);
                        // Schedules this runnable again for the next animation frame.
                        touchImageView.postOnAnimation(this);
                    }
                }
                return;
            default:
                SplitInstallRegistry splitInstallRegistry = (SplitInstallRegistry) obj;
                InstallSessionState sessionState = (InstallSessionState) this.state;
                int status = this.currX;
                int errorCode = this.currY;
                // Session states are rebuilt rather than changed. Every field is copied except
                // status and error code, which come from this runnable.
                splitInstallRegistry.notifyListeners(new InstallSessionState(sessionState.sessionId, status, errorCode, sessionState.bytesDownloaded, sessionState.totalBytesToDownload, sessionState.moduleNames, sessionState.languages, sessionState.resolutionIntent, sessionState.splitFileIntents));
                return;
        }
    }
}
