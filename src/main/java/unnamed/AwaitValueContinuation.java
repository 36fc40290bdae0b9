/*
 * Suspend-state holder for owner.awaitValue: on resume it stores the result, sets the sign bit of
 * suspendState, and re-enters awaitValue passing itself as the continuation.
 */
package unnamed;

public final class AwaitValueContinuation extends ContinuationImpl2 {
    public final ViewAnimator3 owner;
    public Object result;
    public int suspendState;

    public AwaitValueContinuation(ViewAnimator3 animator, ContinuationImpl2 completion) {
        super(completion);
        this.owner = animator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        suspendState |= Integer.MIN_VALUE;
        return owner.awaitValue(null, 0.0f, null, this);
    }
}
