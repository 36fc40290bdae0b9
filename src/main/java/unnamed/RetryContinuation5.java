/*
 * Continuation for ApiCalls.dispatchRequest. invokeSuspend records the result, sets the sign bit
 * of label while keeping its low bits, and calls dispatchRequest again with null and false
 * arguments and itself.
 */
package unnamed;

public final class RetryContinuation5 extends ContinuationImpl2 {
    public CallState closedHandler;
    public Object result;
    public int label;
    public final ApiCalls apiCalls;

    public RetryContinuation5(ApiCalls apiCalls, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.apiCalls = apiCalls;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return apiCalls.dispatchRequest(null, null, null, false, false, false, false, false, this);
    }
}
