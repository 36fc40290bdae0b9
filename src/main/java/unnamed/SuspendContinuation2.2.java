/*
 * Continuation frame for apiCalls.loadArDetails. invokeSuspend stores the resumed value, sets the
 * highest bit of state, and re-enters loadArDetails with null arguments and itself as the
 * continuation.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationImpl2 {
    public Object result;
    public ArModel arModel;
    public final ApiCalls apiCalls;
    public int state;

    public SuspendContinuation2(ApiCalls apiCalls, ContinuationImpl2 continuation) {
        this.apiCalls = apiCalls;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The four arguments are null on re-entry; the call gets its data from this continuation's
        // fields.
        return this.apiCalls.loadArDetails(null, null, null, null, this);
    }
}
