/*
 * Continuation for fetchApprovalDetails: when resumed, it stores the result and sets the label's
 * sign bit. It then calls the function again with itself, so the function resumes from its saved
 * state.
 */
package unnamed;

public final class SuspendingInvokeContinuation extends ContinuationImpl2 {
    public HttpRequest owner;
    public Object result;
    public int label;

    public SuspendingInvokeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CreatorApiClient.fetchApprovalDetails(null, null, null, null, this);
    }
}
