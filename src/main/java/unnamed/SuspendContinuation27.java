/*
 * Continuation for a suspending operation of SuspendOwner. On resumption it stores the result,
 * sets the sign bit of resultState and re-enters owner.resume with itself, so the owner can
 * continue from the state saved in its fields.
 */
package unnamed;

public final class SuspendContinuation27 extends ContinuationImpl2 {

    public SuspendOwner delegate;
    public int savedIndex;
    public Object result;
    public int resultState;
    public final SuspendOwner owner;

    public SuspendContinuation27(final SuspendOwner owner, final ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
