/*
 * Resume state for CreatorApiClient.fetchCheckoutConnection. invokeSuspend records the result and
 * sets the sign bit of label, then calls that method again with a null first argument and this
 * continuation.
 */
package unnamed;

public final class SuspendingContinuation4 extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final CreatorApiClient owner;

    public SuspendingContinuation4(CreatorApiClient owner, ContinuationImpl2 parentContinuation) {
        super(parentContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object lastResult) {
        this.result = lastResult;
        // OR with Integer.MIN_VALUE sets only the top bit and leaves the lower bits of label as
        // they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchCheckoutConnection(null, this);
    }
}
