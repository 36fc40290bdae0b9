/*
 * Resumption state for RequestDispatch.dispatch. On resume it stores the incoming result, sets the
 * sign bit of label and calls dispatch again with itself. Setting that bit lets dispatch tell,
 * from label alone, that it is being resumed rather than entered fresh.
 */
package unnamed;

public final class DispatchContinuation extends ContinuationImpl2 {
   public HttpMethod2 source;
   public Object result;
   public int label;
   public Dispatcher2 target;

   public DispatchContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      int currentLabel = this.label;
      this.label = currentLabel | Integer.MIN_VALUE;
      return RequestDispatch.dispatch(null, this);
   }
}
