/*
 * Continuation frame for ValueCheck.readResponseBody. When resumed, it saves the result, sets
 * suspendState's sign bit to mark that it is resuming, and calls that function again with itself.
 */
package unnamed;

public final class SuspendWrapper3 extends ContinuationImpl2 {
    public BaseStreamRequest collector;
    public Object result;
    public int suspendState;

    public SuspendWrapper3(SuspendContinuation continuation) {
        super(continuation);
    }

    @Override // unnamed.ContinuationImpl2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendState |= Integer.MIN_VALUE;
        return ValueCheck.readResponseBody(null, this);
    }
}
