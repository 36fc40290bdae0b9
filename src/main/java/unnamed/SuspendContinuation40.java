/*
 * Continuation for the owner's getNotificationDetails. invokeSuspend stores the result, sets the
 * top bit of label, and calls that method again with two nulls and this continuation.
 */
package unnamed;

public final class SuspendContinuation40 extends ContinuationImpl2 {
   public HttpRequest delegate;
   public Object result;
   public int label;
   public final ApiCalls owner;

   public SuspendContinuation40(ApiCalls owner, ContinuationImpl2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.owner.getNotificationDetails(null, null, this);
   }
}
