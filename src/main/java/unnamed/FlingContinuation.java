/*
 * Resumption state for DirectionalFlingBehavior.performFling. On resume it records the result,
 * sets the sign bit of label and calls performFling on the owner with 0L and itself. The flagged
 * label marks the call as a resumption.
 */
package unnamed;

public final class FlingContinuation extends ContinuationImpl2 {
   public Object result;
   public int label;
   public final DirectionalFlingBehavior owner;

   public FlingContinuation(DirectionalFlingBehavior owner, ContinuationImpl2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      var currentLabel = this.label;
      this.label = currentLabel | Integer.MIN_VALUE;
      return this.owner.performFling(0L, this);
   }
}
