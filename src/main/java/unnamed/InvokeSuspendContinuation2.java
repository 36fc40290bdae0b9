/*
 * Resume state for authenticatePaymentGateway: invokeSuspend stores the resumed result, sets the
 * sign bit of label and re-enters the method with null arguments and this object as its
 * continuation.
 */
package unnamed;

public final class InvokeSuspendContinuation2 extends ContinuationImpl2 {
    public Object result;
    public final CreatorApiClient this$0;
    public AppDetails flowState;
    public int label;

    public InvokeSuspendContinuation2(CreatorApiClient creatorApiClient, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.this$0 = creatorApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.authenticatePaymentGateway(null, null, null, false, this);
    }
}
