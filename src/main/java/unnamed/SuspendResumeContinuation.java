/*
 * Continuation object for the suspend method g of CreatorApiClient: it stores the resumed value,
 * sets the sign bit of resultLabel to mark the resumption, and re-enters g with itself.
 */
package unnamed;

public final class SuspendResumeContinuation extends ContinuationImpl2 {
    public final CreatorApiClient outer;
    public Object result;
    public int resultLabel;
    public ExpandableListing stateHolder;

    public SuspendResumeContinuation(CreatorApiClient creatorApiClient, ContinuationImpl2 completion) {
        super(completion);
        this.outer = creatorApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        return this.outer.g(null, null, this);
    }
}
