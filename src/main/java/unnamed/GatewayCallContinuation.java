/*
 * Resumes a suspended requestCount call on the owner: invokeSuspend stores the result, sets the
 * label's sign bit, and re-enters requestCount with this continuation and a null first argument.
 */
package unnamed;

// Continuation that resumes the owner's suspending requestCount call.
public final class GatewayCallContinuation extends ContinuationImpl2 {
    public int label;

    public Object result;

    public final CoroutineCallGateway owner;

    public GatewayCallContinuation(CoroutineCallGateway owner, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.requestCount(null, this);
    }
}
