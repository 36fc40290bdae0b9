/*
 * Base gesture handler whose subclasses supply begin, update and finish for motion events, plus a
 * successor from createNext. release marks the handler done even when it is detached. When
 * attached, release also clears the handler's state and unlinks it from its GestureLink.
 */
package unnamed;

import android.view.MotionEvent;

public abstract class TouchHandler3 {
    public final ArLoadCallback config;
    public boolean isActive;
    public boolean isDone;
    public GestureLink linkedHandler;
    public BaseNode2 listener;
    public boolean isAttached;

    public TouchHandler3(ArLoadCallback config) {
        this.config = config;
    }

    /**
     * Cancelling releases by default; subclasses may override this.
     */
    public void cancel() {
        release();
    }

    public final void release() {
        this.isDone = true;
        if (this.isAttached) {
            clearState();
            GestureLink link = this.linkedHandler;
            if (link != null) {
                // The link learns of the release, receiving createNext()'s handler, before both
                // sides of the link are cleared.
                link.onHandlerReleased(createNext());
                TouchHandler3 current = link.currentHandler;
                if (current != null) {
                    current.linkedHandler = null;
                }
                link.currentHandler = null;
            }
        }
    }

    public abstract boolean onBegin(TouchEvent touchEvent, MotionEvent motionEvent);

    public abstract TouchHandler3 createNext();

    public abstract void clearState();

    public abstract void onUpdate(TouchEvent touchEvent, MotionEvent motionEvent);

    public abstract boolean onFinish(TouchEvent touchEvent, MotionEvent motionEvent);
}
