/*
 * Runnable whose run hands off to its pipeline's runTask. It also holds a future built from a
 * worker callable, a pending status, and flags for cancellation and finishing. awaitCompletion
 * waits on the pipeline's semaphore with a five-second limit. postToMain sends a result to the
 * main thread through one Handler shared by all instances.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MainThreadTask implements Runnable {
   public static Handler mainHandler;
   public final AsyncTaskFuture completion;
   public final AtomicBoolean cancelled;
   public volatile TaskStatus state;
   public final AtomicBoolean finished;
   public final TaskPipeline pipeline;

   public MainThreadTask(TaskPipeline pipeline) {
      this.pipeline = pipeline;
      this.state = TaskStatus.PENDING;
      this.cancelled = new AtomicBoolean();
      this.finished = new AtomicBoolean();
      WorkerCallable worker = new WorkerCallable(this, 7);
      this.completion = new AsyncTaskFuture(this, worker);
   }

   public final void awaitCompletion() {
      try {
         TaskPipeline pipeline = this.pipeline;
         Iterator iterator = pipeline.holders.iterator();
         if (iterator.hasNext()) {
            ((WeakSetHolder)iterator.next()).getClass();
            throw new UnsupportedOperationException();
         }

         try {
            pipeline.semaphore.tryAcquire(0, 5L, TimeUnit.SECONDS);
         } catch (InterruptedException interrupted) {
            // Restores the interrupt flag, which catching InterruptedException clears, so callers
            // further up can still see it.
            Thread.currentThread().interrupt();
         }
      } catch (TaskCanceledException canceled) {
         // a cancellation is only rethrown when the task was not cancelled on purpose
         if (!this.cancelled.get()) {
            throw canceled;
         }
      }
   }

   public final void postToMain(Object result) {
      Handler handler;
      // The class lock guards lazy creation of the shared Handler, so concurrent first calls
      // create only one.
      synchronized (MainThreadTask.class) {
         if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
         }

         handler = mainHandler;
      }

      handler.post(new DelayedRunnable(this, result, false, 16));
   }

   @Override
   public final void run() {
      this.pipeline.runTask();
   }
}
