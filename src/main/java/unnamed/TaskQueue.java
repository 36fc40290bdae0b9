/*
 * Runs work on a single executor thread and tracks whether the queue is closed. The constructor
 * submits a callable whose future yields that thread, and isOnGlThread compares it with the
 * caller. enqueue, post, release, clearAndAwait and reportError share closed and pendingTasks
 * under lock. Once release, clearAndAwait or the first reported error sets closed, new enqueues
 * and first-task posts are dropped. Only the first error passed to reportError reaches
 * errorListener.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TaskQueue {

    public final ErrorListener errorListener;
    public final ArrayDeque<GlTask> pendingTasks;
    public final Future<?> threadFuture;
    public final Object lock;
    public final boolean shutdownOnRelease;

    public final ExecutorService executor;

    public boolean closed;

    public TaskQueue(ExecutorService executor, boolean shutdownOnRelease, ErrorListener errorListener) {
        this.executor = executor;
        // The submitted callable's future is what isOnGlThread waits on to learn the executor
        // thread.
        this.threadFuture = executor.submit(new CurrentThreadCallable());
        this.shutdownOnRelease = shutdownOnRelease;
        this.errorListener = errorListener;
        this.lock = new Object();
        this.pendingTasks = new ArrayDeque<>();
    }

    public final void enqueue(GlTask task) {
        synchronized (lock) {
            if (closed) {
                return;
            }
            pendingTasks.add(task);
        }
        // The no-op post runs outside the lock and is itself skipped once the queue is closed.
        post(new NoOpRunnable(), true);
    }

    public final void post(GlTask task, boolean firstTask) {
        Exception exception = null;
        synchronized (lock) {
            if (closed && firstTask) {
                return;
            }
            try {
                executor.submit(new TaskRunner(this, firstTask, task, 3));
            } catch (RejectedExecutionException e) {
                exception = e;
            }
        }
        // The rejection is reported after the lock is released, and reportError then takes the
        // lock again.
        if (exception != null) {
            reportError(exception);
        }
    }

    public final void release(GlTask releaseTask) throws InterruptedException {
        // Must run off the executor thread, because awaitTermination below would otherwise wait on
        // the thread that is running it.
        Checks.checkState(!isOnGlThread());
        synchronized (lock) {
            closed = true;
            pendingTasks.clear();
        }
        executor.submit(new TaskRunner(this, false, releaseTask, 3));
        if (shutdownOnRelease) {
            executor.shutdown();
            // If the executor is still running after 500 ms, the listener is told directly instead
            // of through reportError.
            if (!executor.awaitTermination(500, TimeUnit.MILLISECONDS)) {
                errorListener.onError(new UpdateEvent2("Release timed out. OpenGL resources may not be cleaned up properly."));
            }
        }
    }

    public final void runOnThread(GlTask runnable) throws InterruptedException {
        if (isOnGlThread()) {
            try {
                runnable.run();
            } catch (Exception e) {
                reportError(e);
            }
            return;
        }
        try {
            Future<?> future = executor.submit(new DispatchRunnable2(20, this, runnable));
            // A task that exceeds 500 ms is reported as an error, but the submitted work is not
            // cancelled.
            future.get(500, TimeUnit.MILLISECONDS);
        } catch (RuntimeException | ExecutionException | TimeoutException e) {
            reportError(e);
        }
    }

    public final void clearAndAwait() throws InterruptedException {
        synchronized (lock) {
            closed = true;
            pendingTasks.clear();
        }
        CountDownLatch latch = new CountDownLatch(1);
        executor.submit(new TaskRunner(this, false, new TaskRunnable5(6, this, latch), 3));
        // Blocks with no timeout until the latch, which is handed to the submitted task, is
        // counted down.
        latch.await();
    }

    public final void reportError(Exception error) {
        synchronized (lock) {
            // Later errors are ignored, so the listener hears at most one of them.
            if (closed) {
                return;
            }
            closed = true;
        }
        errorListener.onError(UpdateEvent2.from(-9223372036854775807L, error));
    }

    public final boolean isOnGlThread() throws InterruptedException {
        Thread glThread;
        try {
            // Waits up to 500 ms for the executor thread; a failure is reported and treated as not
            // being on that thread.
            glThread = (Thread) threadFuture.get(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            reportError(e);
            return false;
        }
        return Thread.currentThread() == glThread;
    }

    public final void assertOnThread() {
        try {
            Checks.checkState(isOnGlThread());
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching InterruptedException cleared.
            Thread.currentThread().interrupt();
            reportError(e);
        }
    }
}
