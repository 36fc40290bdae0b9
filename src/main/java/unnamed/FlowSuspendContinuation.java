/*
 * Continuation frame for ApiCalls.resolveDataSource: on resume it stores the result, sets the sign
 * bit of stateLabel and calls resolveDataSource again with null, false, null and 0, passing itself
 * as the continuation.
 */
package unnamed;

public final class FlowSuspendContinuation extends ContinuationImpl2 {
    public final ApiCalls owner;
    public Object result;
    public FieldFormatter state;
    public boolean flag;
    public int stateLabel;

    public FlowSuspendContinuation(ApiCalls owner, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.owner.resolveDataSource(null, false, null, 0, this);
    }
}
