/*
 * Suspend-call state for the owner's resolveDetails. On resume it stores the outcome, sets the
 * label's sign bit, and calls resolveDetails again with itself as the continuation.
 */
package unnamed;

public final class SuspendResumeContinuation4 extends ContinuationImpl2 {
   public AppDetails result;
   public Object pending;
   public int label;
   public final ThemeWrapper owner;

   public SuspendResumeContinuation4(ThemeWrapper owner, ContinuationImpl2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.pending = outcome;
      this.label |= Integer.MIN_VALUE;
      return this.owner.resolveDetails(null, this);
   }
}
