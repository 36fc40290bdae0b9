/*
 * Continuation for CreatorApiClient.handleSyncEvent: invokeSuspend saves the resumed value in
 * result, sets the top bit of label, and re-enters handleSyncEvent with null and itself.
 */
package unnamed;

public final class SuspendInvocation4 extends ContinuationImpl2 {
    public int label;
    public final CreatorApiClient owner;
    public Object result;

    public SuspendInvocation4(CreatorApiClient creatorApiClient, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = creatorApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleSyncEvent(null, this);
    }
}
