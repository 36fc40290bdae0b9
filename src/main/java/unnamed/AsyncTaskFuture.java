/*
 * A FutureTask whose done() hook forwards the outcome in one of two ways, chosen by which
 * constructor set kind. Kind 0 hands the Result to a ResultCallback, and kind 1 posts the value to
 * a MainThreadTask unless that task is already finished.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AsyncTaskFuture extends FutureTask {
   public final int kind;
   public Object task;

   public AsyncTaskFuture(Callable callable) {
      super(callable);
      this.kind = 0;
   }

   @Override
   public final void done() {
      switch (this.kind) {
         case 0:
            // Cancelled tasks deliver nothing; execution or interruption failures are wrapped in a
            // new Result, so the callback still gets a Result.
            try {
               if (!this.isCancelled()) {
                  try {
                     ((ResultCallback)this.task).deliverResult((Result)this.get());
                  } catch (ExecutionException | InterruptedException e) {
                     ((ResultCallback)this.task).deliverResult(new Result(e));
                  }
               }
            } finally {
               // Dropping the callback reference after delivery means this future no longer holds
               // it.
               this.task = null;
            }
            break;
         default:
            MainThreadTask mainTask = (MainThreadTask)this.task;
            AtomicBoolean finished = mainTask.finished;

            try {
               Object value = this.get();
               if (!finished.get()) {
                  mainTask.postToMain(value);
               }
            } catch (InterruptedException e) {
            } catch (ExecutionException e) {
               // Reports the underlying failure from the background work, not the
               // ExecutionException wrapper.
               ApiLock.reportError("An error occurred while executing doInBackground()", e.getCause());
            } catch (CancellationException e) {
               // A cancelled task still posts null, so the main-thread side hears of the
               // cancellation unless finished is set.
               if (!finished.get()) {
                  mainTask.postToMain((Object)null);
               }
            } catch (Throwable e) {
               ApiLock.reportError("An error occurred while executing doInBackground()", e);
            }
      }

   }

   public AsyncTaskFuture(MainThreadTask backgroundCallable, BackgroundCallable callable) {
      super(callable);
      this.kind = 1;
      this.task = backgroundCallable;
   }
}
