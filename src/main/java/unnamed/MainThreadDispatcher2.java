/*
 * Coroutine dispatcher that sends work to the main dispatcher, except when the main dispatcher
 * needs no hop and the WorkQueue is paused and unfinished; then runnables are queued locally and
 * drained.
 */
package unnamed;

import java.util.ArrayDeque;

public final class MainThreadDispatcher2 extends DispatcherBase
{
    public final WorkQueue dispatchQueue;
    
    public MainThreadDispatcher2() {
        super();
        this.dispatchQueue = new WorkQueue(0);
    }
    
    @Override
    public final boolean isDispatchNeeded(final Pipeline pipeline) {
        final CoroutineDispatcherType defaultDispatcher = Dispatchers2.DEFAULT;
        if (DispatcherHolder2.loaded.mainDispatcher.isDispatchNeeded(pipeline)) {
            return true;
        }
        final WorkQueue dispatchQueue = this.dispatchQueue;
        return !dispatchQueue.finished && dispatchQueue.paused;
    }
    
    @Override
    public final void dispatch(final Pipeline pipeline, final Runnable runnable) {
        final WorkQueue dispatchQueue = this.dispatchQueue;
        final CoroutineDispatcherType defaultDispatcher = Dispatchers2.DEFAULT;
        final MainCoroutineContext mainDispatcher = DispatcherHolder2.loaded.mainDispatcher;
        // Either the main dispatcher is required or the queue will not hold work, so the runnable
        // is posted there wrapped together with the queue.
        if (mainDispatcher.isDispatchNeeded(pipeline) || dispatchQueue.finished || !dispatchQueue.paused) {
            mainDispatcher.dispatch(pipeline, new DelayedDismissRunnable(23, dispatchQueue, runnable));
            return;
        }
        // Otherwise the runnable joins the queue's ArrayDeque and drainQueue is asked to run what
        // it can.
        if (((ArrayDeque)dispatchQueue.queue).offer(runnable)) {
            dispatchQueue.drainQueue();
            return;
        }
        Logger8.reportError("cannot enqueue any more runnables");
    }
}
