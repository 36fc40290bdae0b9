/*
 * Resume hook for fetchLocation: stores the result, sets the sign bit of label to flag a resumed
 * call, then re-enters fetchLocation with 0 and itself.
 */
package unnamed;

public final class LocationFetchContinuation extends ContinuationImpl2 {
   public Object result;
   public int label;
   public final LocationFetcher fetcher;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.fetcher.fetchLocation(0L, this);
   }

   public LocationFetchContinuation(LocationFetcher fetcher, ContinuationImpl2 completion) {
      super(completion);
      this.fetcher = fetcher;
   }
}
