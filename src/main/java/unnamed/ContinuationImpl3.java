/*
 * Saves TransactionExecutor.execute's resume state between suspensions. On resume it stores the
 * result, sets label's sign bit, and calls execute again with a null mode and itself.
 */
package unnamed;

public final class ContinuationImpl3 extends ContinuationImpl2 {
   public Object result;
   public int label;
   public TransactionMode scope;
   public FlowHandle flow;
   public final TransactionExecutor owner;

   public ContinuationImpl3(TransactionExecutor owner, ContinuationImpl2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute((TransactionMode) null, this);
   }
}
