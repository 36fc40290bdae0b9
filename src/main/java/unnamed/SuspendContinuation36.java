/*
 * Resumption state for CreatorApiClient.fetchOrganizations. invokeSuspend stores the result, sets
 * the top bit of label to mark a resumption rather than a fresh call, and re-enters
 * fetchOrganizations with itself.
 */
package unnamed;

public final class SuspendContinuation36 extends ContinuationImpl2 {
    public final CreatorApiClient this$0;
    public Object result;
    public int label;

    public SuspendContinuation36(CreatorApiClient creatorApiClient, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.this$0 = creatorApiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x8000_0000;
        return this.this$0.fetchOrganizations(null, this);
    }
}
