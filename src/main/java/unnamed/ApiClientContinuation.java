/*
 * Holds the resumption state for a suspended CreatorApiClient.execute call. invokeSuspend stores
 * the resumed result and re-enters execute with this object as its continuation.
 */
package unnamed;

public final class ApiClientContinuation extends ContinuationImpl2 {
   public int label;
   public Object result;
   public final CreatorApiClient owner;

   public ApiClientContinuation(CreatorApiClient owner, ContinuationImpl2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label before re-entering execute, which marks this object as one
      // being resumed.
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(null, null, this);
   }
}
