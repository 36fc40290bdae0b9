/*
 * Holds the resume state for CreatorApiClient.searchLocations. invokeSuspend stores the delivered
 * result, sets the sign bit of label, and re-enters searchLocations with null and this object as
 * the continuation.
 */
package unnamed;

public final class SuspendingInvocation extends ContinuationImpl2 {

    public Object result;
    public int label;
    public final CreatorApiClient owner;

    public SuspendingInvocation(CreatorApiClient creatorApiClient, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = creatorApiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.searchLocations(null, this);
    }
}
