/*
 * Completion handler that is never cancellable and, when onCancelled runs, reads the dm8 job's
 * current state and hands the job and a result to the ResultTarget.
 */
package unnamed;

public final class ContinuationResumer extends BaseCancellable {
   public final dm8 continuation;
   public final ResultTarget resumer;

   public ContinuationResumer(dm8 continuation, ResultTarget resumer) {
      super();
      this.continuation = continuation;
      this.resumer = resumer;
   }

   @Override
   public final boolean isCancellable() {
      return false;
   }

   @Override
   public final void onCancelled(Throwable cause) {
      dm8 job = this.continuation;
      Object state = job.P();
      Object result;
      // A HandledFailure state is passed on as it is; any other state is first unwrapped by
      // JobStates.unbox.
      if (state instanceof HandledFailure) {
         result = state;
      } else {
         result = JobStates.unbox(state);
      }

      this.resumer.complete(job, result);
   }
}
