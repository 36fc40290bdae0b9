/*
 * Suspension frame for fetchPortalDetails. On resumption it stores the result, sets state's high
 * bit, and calls fetchPortalDetails again with itself as the continuation.
 */
package unnamed;

public final class PortalDetailsContinuation extends ContinuationFrame {
    public final CreatorApiClient owner;
    public String key;
    public Object result;
    public int state;

    public PortalDetailsContinuation(CreatorApiClient client, ContinuationFrame continuation) {
        super(continuation);
        this.owner = client;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.state |= Integer.MIN_VALUE;
        return owner.fetchPortalDetails(null, this);
    }
}
