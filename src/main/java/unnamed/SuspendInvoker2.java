/*
 * Continuation that re-enters owner.parseResponse: invokeSuspend stores the resumed result, sets
 * the top bit of stateFlags, and calls parseResponse again with itself as the continuation.
 */
package unnamed;

public final class SuspendInvoker2 extends ContinuationImpl2 {
    public final ErrorDataHolder owner;
    public Object lastResult;
    public int stateFlags;

    public SuspendInvoker2(ErrorDataHolder owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.parseResponse(null, this);
    }
}
