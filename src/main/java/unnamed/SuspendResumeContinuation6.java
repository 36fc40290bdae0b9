/*
 * Continuation for fetchPivotReport: on resume it stores the result, sets the sign bit of
 * stateBits and re-enters host.fetchPivotReport with null, false and itself.
 */
package unnamed;

public final class SuspendResumeContinuation6 extends ContinuationImpl2 {
    public Object result;
    public int stateBits;
    public final ApiCalls host;

    public SuspendResumeContinuation6(ApiCalls apiCall, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.host = apiCall;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.host.fetchPivotReport(null, false, this);
    }
}
