/*
 * Continuation for a suspended fetchPaymentGateways call: on resume it keeps the result, sets the
 * label's top bit and re-enters that method with itself.
 */
package unnamed;

public final class SuspendingContinuation21 extends ContinuationImpl2 {

    public final CreatorApiClient owner;
    public Object result;
    public int label;

    public SuspendingContinuation21(CreatorApiClient owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 1 << 31;
        return owner.fetchPaymentGateways(null, null, this);
    }
}
