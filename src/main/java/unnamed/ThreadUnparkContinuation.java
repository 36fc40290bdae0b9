/*
 * Completion callback for a thread blocked on a coroutine: resume wakes that thread with
 * LockSupport.unpark. The stored ThreadEventLoop is kept but not read here.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class ThreadUnparkContinuation extends BaseCoroutine {
    public final Thread waitingThread;
    public final ThreadEventLoop continuationState;

    public ThreadUnparkContinuation(ParentContext pipeline, Thread waitingThread, ThreadEventLoop continuationState) {
        super(pipeline, true);
        this.waitingThread = waitingThread;
        this.continuationState = continuationState;
    }

    @Override
    public final void resume(Object result) {
        Thread thread = Thread.currentThread();
        Thread thread2 = this.waitingThread;

        // Wake the blocked thread only when completion happens on another thread
        if (!MediaUtils2.areEqual(thread, thread2)) {
            // An unpark that comes before the thread parks is not lost; its next park returns at
            // once.
            LockSupport.unpark(thread2);
        }
    }
}
