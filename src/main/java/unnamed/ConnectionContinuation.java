/*
 * Suspension state for CreatorApiClient.connect. Resuming stores the result, sets the sign bit of
 * the label and calls connect again with this continuation; the null arguments are passed because
 * the continuation holds the state.
 */
package unnamed;

public final class ConnectionContinuation extends ContinuationImpl2 {
   public AppDetails cachedValue;
   public Object lastResult;
   public int continuationLabel;
   public final CreatorApiClient owner;

   public ConnectionContinuation(CreatorApiClient owner, ContinuationImpl2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.lastResult = result;
      this.continuationLabel |= Integer.MIN_VALUE;
      return this.owner.connect(null, null, this);
   }
}
