/*
 * Continuation object for a suspended ApiCalls.deleteComment call. On resumption it stores the
 * result and sets the sign bit of label, then calls deleteComment again with itself as the
 * continuation.
 */
package unnamed;

public final class SuspendingInvoker extends ContinuationImpl2 {
    public final ApiCalls calls;
    public Object result;
    public int label;

    public SuspendingInvoker(ApiCalls apiCalls, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.calls = apiCalls;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resuming, not as a fresh call.
        this.label |= Integer.MIN_VALUE;
        // The null arguments are not read on a resumed call, which continues from the state saved
        // in this object.
        return this.calls.deleteComment(null, null, null, this);
    }
}
