/*
 * Resumption object for createAuthorization: when resumed it stores the result, sets the sign bit
 * of label and calls createAuthorization again with null arguments and itself as the continuation.
 */
package unnamed;

public final class SuspendRestartImpl extends ContinuationImpl {
    public int label;
    public ExpandableListing continuationState;
    public final CreatorApiClient owner;
    public Object result;

    public SuspendRestartImpl(final CreatorApiClient owner, final ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) throws ApiException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.createAuthorization(null, null, null, this);
    }
}
