/*
 * Bridges a result callback into a coroutine-style continuation. Kind 0 resumes with the result as
 * a value, and every other kind treats the result as a Throwable and resumes with a ResultFailure.
 * Both paths check isCompleted first, so a continuation that has already finished is never resumed
 * again by this callback.
 */
package unnamed;

public final class ContinuationResultCallback implements ResultCallback {
   public final int kind;
   public final Continuation3 continuation;

   public ContinuationResultCallback(Continuation3 continuation, int kind) {
      this.kind = kind;
      this.continuation = continuation;
   }

   @Override
   public final void onResult(Object result) {
      switch(this.kind) {
         case 0:
            Continuation3 target = this.continuation;
            if (!target.isCompleted()) {
               target.resumeWith(result);
            }

            return;
         default:
            Throwable error = (Throwable)result;
            Continuation3 pending = this.continuation;
            if (!pending.isCompleted()) {
               pending.resumeWith(new ResultFailure(error));
            }

      }
   }
}
