/*
 * Resumes a suspended fetchLocation call on its LocationFetcher: it stores the resumed result,
 * sets the sign bit of labelBits and calls fetchLocation again with itself as the continuation.
 */
package unnamed;

public final class FetchContinuation8 extends Continuation2 {
   public Object result;
   public int labelBits;
   public final LocationFetcher owner;

   public FetchContinuation8(LocationFetcher owner, Continuation2 continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public Object invokeSuspend(Object result) {
      this.result = result;
      this.labelBits |= Integer.MIN_VALUE;
      return this.owner.fetchLocation(0L, 0L, this);
   }
}
