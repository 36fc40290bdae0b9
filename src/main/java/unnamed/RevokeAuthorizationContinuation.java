/*
 * Continuation for the suspending revokeAuthorization call: on resume it stores the result, sets
 * the top bit of label to mark the resume, and calls the client's method again with itself so that
 * it continues from its saved label.
 */
package unnamed;

public final class RevokeAuthorizationContinuation extends BaseContinuation {
    public int label;
    public final CreatorApiClient owner;
    public Object result;

    public RevokeAuthorizationContinuation(CreatorApiClient creatorApiClient, BaseContinuation continuation) {
        super(continuation);
        this.owner = creatorApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.revokeAuthorization(null, null, this);
    }
}
