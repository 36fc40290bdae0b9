/*
 * Image-load target for a single frame: it stores the loaded bitmap, then posts itself to the
 * handler at the frame's scheduled time. Clearing the load drops the bitmap reference.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class BitmapFrameTarget extends ResourceTarget {

    public final Handler handler;
    public final int index;
    public Bitmap bitmap;
    /**
     * An absolute time on the uptimeMillis clock, because Handler.sendMessageAtTime measures
     * against that clock.
     */
    public final long frameTime;

    public BitmapFrameTarget(Handler handler, int index, long frameTime) {
        this.handler = handler;
        this.index = index;
        this.frameTime = frameTime;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        bitmap = null;
    }

    @Override
    public final void onResourceReady(Object resource, ResourceTransition transition) {
        bitmap = (Bitmap) resource;
        Handler handler = this.handler;
        // The message carries this target as its obj, so the handler can read the bitmap and index
        // when it fires.
        handler.sendMessageAtTime(handler.obtainMessage(1, this), frameTime);
    }
}
