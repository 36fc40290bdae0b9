/*
 * invokeSuspend saves the resumed value in result, sets the sign bit of resumeFlags, then calls
 * owner.refreshAccount again with false and this object.
 */
package unnamed;

/**
 * Continuation state for {@link CloseAccountRepository#refreshAccount}.
 */
public final class SuspendingContinuation18 extends ContinuationImpl2 {

    public boolean firstCall;
    public Object result;
    public int resumeFlags;
    public final CloseAccountRepository owner;

    public SuspendingContinuation18(CloseAccountRepository owner, ContinuationImpl2 prev) {
        super(prev);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.refreshAccount(false, this);
    }
}
