/*
 * Continuation for a suspended fetchCommentUsers call: on resume it keeps the result and calls
 * back into ApiCalls with itself.
 */
package unnamed;

public final class OwnerInvokeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ApiCalls apiCalls;

    public OwnerInvokeContinuation(ApiCalls apiCalls, ContinuationImpl continuation) {
        super(continuation);
        this.apiCalls = apiCalls;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves the lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.apiCalls.fetchCommentUsers(null, null, this);
    }
}
