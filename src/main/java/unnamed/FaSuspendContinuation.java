/*
 * Continuation for SuspendChoiceFunction.invoke: on resume it stores the result, sets label's top
 * bit, and re-enters invoke with itself.
 */
package unnamed;

public final class FaSuspendContinuation extends ContinuationImpl2 {
   public Object result;
   public int label;
   public final SuspendChoiceFunction owner;

   public FaSuspendContinuation(SuspendChoiceFunction owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.invoke(null, this);
   }
}
