/*
 * Keeps the suspended state of ApiCalls.execute between steps, and on resume stores the result,
 * flags label and re-enters execute with itself.
 */
package unnamed;

public final class FlowContinuation extends ContinuationImpl2 {
   public CallState spilled;
   public Object data;
   public int label;
   public final ApiCalls owner;

   public FlowContinuation(ApiCalls owner, ContinuationImpl2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.data = result;
      // -2147483648 is Integer.MIN_VALUE, so the OR sets only the top bit and leaves the step
      // number in the lower bits.
      this.label = this.label | -2147483648;
      return this.owner.execute(null, this);
   }
}
