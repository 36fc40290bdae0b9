/*
 * Holds the state of a suspended awaitReady call on a DcLogoutManager; invokeSuspend stores the
 * resumed result and calls awaitReady again.
 */
package unnamed;

public final class SuspendingContinuation8 extends ContinuationImpl2 {
   public DcLogoutManager L$0;
   public boolean Z$0;
   public Object result;
   public int label;
   public final DcLogoutManager this$0;

   public SuspendingContinuation8(DcLogoutManager manager, ContinuationImpl2 completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of label before the call, which marks this continuation as resuming.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.awaitReady(this);
   }
}
