/*
 * Resume point for ApiRequestHandler.deleteAccountUser: invokeSuspend saves the result, sets the
 * sign bit of state and calls deleteAccountUser again with null arguments and this continuation.
 */
package unnamed;

public final class SuspendContinuation10 extends ContinuationImpl2 {
   public String key;
   public long offset;
   public Object result;
   public int state;
   public final ApiRequestHandler delegate;

   public SuspendContinuation10(ApiRequestHandler delegate, ContinuationImpl2 completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.delegate.deleteAccountUser(null, null, this);
   }
}
