/*
 * Drives a FrameScheduler's batched frame callbacks from two entry points: doFrame, called by the
 * Choreographer, and run, posted on the scheduler's handler. Both share the scheduler's lock, its
 * scheduled flag and its pending and next lists.
 */
package unnamed;

import android.view.Choreographer;

import java.util.ArrayList;

public final class FrameDispatcher implements Choreographer.FrameCallback, Runnable {
    public final FrameScheduler frameScheduler;

    public FrameDispatcher(FrameScheduler frameScheduler) {
        this.frameScheduler = frameScheduler;
    }

    @Override
    public final void doFrame(long j) {
        // A frame has arrived, so the handler copy of this task is cancelled before dispatch.
        this.frameScheduler.handler.removeCallbacks(this);
        FrameScheduler.onFrameTick(this.frameScheduler);
        FrameScheduler frameScheduler = this.frameScheduler;
        ArrayList arrayList;
        synchronized (frameScheduler.lock) {
            if (frameScheduler.scheduled) {
                // Under the lock the lists swap. The batch to run leaves pending, so anything
                // added to pending during the loop goes into a different list from the one being
                // iterated.
                frameScheduler.scheduled = false;
                arrayList = frameScheduler.pending;
                frameScheduler.pending = frameScheduler.next;
                frameScheduler.next = arrayList;
            } else {
                return;
            }
        }
        int size = arrayList.size();
        int i2 = 0;
        while (i2 < size) {
            Choreographer.FrameCallback frameCallback = (Choreographer.FrameCallback) arrayList.get(i2);
            i2++;
            frameCallback.doFrame(j);
        }
        // The run list is cleared after use and stays as next for the following swap.
        arrayList.clear();
    }

    @Override
    public final void run() {
        FrameScheduler.onFrameTick(this.frameScheduler);
        FrameScheduler frameScheduler = this.frameScheduler;
        synchronized (frameScheduler.lock) {
            // On the handler path with nothing pending, the frame callback is withdrawn and
            // scheduled is reset.
            if (frameScheduler.pending.isEmpty()) {
                frameScheduler.choreographer.removeFrameCallback(this);
                frameScheduler.scheduled = false;
            }
        }
    }
}
