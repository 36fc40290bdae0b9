/*
 * Continuation that records the resumed value and calls printAuditReport again with itself, so
 * that call can continue.
 */
package unnamed;

public final class SuspendCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CreatorApiClient client;

    public SuspendCallContinuation(CreatorApiClient creatorApiClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.client = creatorApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.client.printAuditReport(null, 0, this);
    }
}
