/*
 * Resumes ApiCalls.fetchSectionList: invokeSuspend stores the resumed value, marks state, and
 * calls fetchSectionList again with this continuation.
 */
package unnamed;

public final class SuspendLambdaContinuation extends ContinuationImpl2 {
    public HttpRequest L$0;
    public Object result;
    public int state;
    public final ApiCalls this$0;

    public SuspendLambdaContinuation(ApiCalls apiCalls, ContinuationImpl2 completion) {
        super(completion);
        this.this$0 = apiCalls;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit lets fetchSectionList tell a resumption through this continuation
        // from a fresh call.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.fetchSectionList(null, this);
    }
}
