/*
 * Coroutine dispatcher that queues runnables in pendingTasks and drains them when its
 * FrameCallback fires from the Handler or the Choreographer. dispatch enqueues under lock and
 * posts the callback only when no drain is scheduled. dispatch$drainTasks runs the queue and
 * clears scheduled once it finds the queue empty. Both methods touch lock, pendingTasks and
 * scheduled only while holding lock.
 */
package unnamed;

import android.os.Handler;
import android.view.Choreographer;

import java.util.ArrayList;

public final class ChoreographerDispatcher extends CoroutineDispatcher {

    public final Choreographer choreographer;

    public final FrameCallback frameCallback;

    public ArrayList callbacks;

    public ArrayList nextCallbacks;

    public final Object lock;

    public final FrameMutexContext vsyncReceiver;

    public boolean scheduled;

    public final Handler handler;

    /**
     * Set once a frame callback has been posted to the Choreographer; dispatch posts there only
     * while this is false.
     */
    public boolean frameScheduled;

    public final Accumulator pendingTasks = new Accumulator();

    public static final ThreadLocalPool SHARED_POOL = new ThreadLocalPool(4);

    public static final LazyValue SHARED_CONFIG = new LazyValue(new DispatcherInitializer(3));

    public ChoreographerDispatcher(Choreographer choreographer, Handler handler) {
        super();
        this.choreographer = choreographer;
        this.handler = handler;
        this.lock = new Object();
        this.callbacks = new ArrayList();
        this.nextCallbacks = new ArrayList();
        this.frameCallback = new FrameCallback(this);
        this.vsyncReceiver = new FrameMutexContext(this.choreographer, this);
    }

    // Runs queued tasks until the queue stays empty, then clears the scheduled flag.
    public static final void dispatch$drainTasks(ChoreographerDispatcher choreographerDispatcher) {
        boolean hasMore;
        do {
            Runnable runnable;
            synchronized (choreographerDispatcher.lock) {
                Accumulator accumulator = choreographerDispatcher.pendingTasks;
                runnable = (Runnable) (accumulator.isEmpty() ? null : accumulator.removeFirst());
            }
            // Each task runs outside the lock, so other threads can enqueue while it runs; the
            // next task is taken under the lock afterwards.
            while (runnable != null) {
                runnable.run();
                synchronized (choreographerDispatcher.lock) {
                    Accumulator accumulator2 = choreographerDispatcher.pendingTasks;
                    runnable = (Runnable) (accumulator2.isEmpty() ? null : accumulator2.removeFirst());
                }
            }
            // The empty check and the clearing of scheduled happen together under lock. A task
            // added after the inner loop ended keeps scheduled true, and the outer loop drains it,
            // because dispatch posts nothing while scheduled is set.
            synchronized (choreographerDispatcher.lock) {
                if (choreographerDispatcher.pendingTasks.isEmpty()) {
                    hasMore = false;
                    choreographerDispatcher.scheduled = false;
                } else {
                    hasMore = true;
                }
            }
        } while (hasMore);
    }

    @Override
    public final void dispatch(Pipeline pipeline, Runnable runnable) {
        synchronized (this.lock) {
            this.pendingTasks.addLast(runnable);
            // Posting happens only for the first task after a drain finished; later tasks just
            // join the queue.
            if (!this.scheduled) {
                this.scheduled = true;
                this.handler.post(this.frameCallback);
                if (!this.frameScheduled) {
                    this.frameScheduled = true;
                    this.choreographer.postFrameCallback(this.frameCallback);
                }
            }
        }
    }
}
