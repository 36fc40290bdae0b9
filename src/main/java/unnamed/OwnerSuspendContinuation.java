/*
 * Resumption frame for ViewAnimator3.animateWithin: invokeSuspend stores the result, sets the top
 * bit of label and calls animateWithin again with this frame.
 */
package unnamed;

public final class OwnerSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ViewAnimator3 owner;

    public OwnerSuspendContinuation(ViewAnimator3 ownerState, ContinuationImpl continuation) {
        super(continuation);
        this.owner = ownerState;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ViewAnimator3.animateWithin(this.owner, null, 0.0f, 0.0f, null, this);
    }
}
