/*
 * Holds the suspension state for CreatorApiClient.deleteAuthToken. On resumption it stores the
 * incoming value in result and calls that method again with false and itself, so execution
 * continues from the state recorded in label.
 */
package unnamed;

public final class UserContinuation extends ContinuationImpl2 {
    public int label;
    public final CreatorApiClient owner;
    public Object result;
    public LoginSession user;

    public UserContinuation(CreatorApiClient creatorApiClient, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = creatorApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, which marks this as a resumed call rather than a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteAuthToken(false, this);
    }
}
