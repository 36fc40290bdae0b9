/*
 * Keeps the suspended state of FlowOwner.resume between steps, and on resume stores the result,
 * flags label and calls resume again with itself.
 */
package unnamed;

public final class FlowResumeContinuation extends ContinuationImpl2 {
   public PendingResult spilled;
   public Object data;
   public int label;
   public final FlowOwner owner;

   public FlowResumeContinuation(FlowOwner owner, ContinuationImpl2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.data = result;
      // -2147483648 is Integer.MIN_VALUE, so only the top bit is set and the lower bits keep the
      // step number.
      this.label = this.label | -2147483648;
      return FlowOwner.resume(this.owner, null, this);
   }
}
