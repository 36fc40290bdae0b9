/*
 * Continuation state for a suspended HttpStatement.finishCall: on resume it stores the result,
 * sets the top flag bit, and calls finishCall again with itself as the continuation.
 */
package unnamed;

public final class CoroutineStateWrapper extends ContinuationImpl2 {
    public int flags;
    public Object result;
    public final HttpStatement owner;

    public CoroutineStateWrapper(HttpStatement httpStatement, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = httpStatement;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= 0x80000000;
        return this.owner.finishCall(null, null, this);
    }
}
