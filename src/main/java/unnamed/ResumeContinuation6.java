/*
 * Continuation for a suspended getComponentList call: stores the resumed result, sets the sign bit
 * of state, and calls getComponentList again with itself.
 */
package unnamed;

public final class ResumeContinuation6 extends ContinuationImpl2 {
    public final CreatorApiClient owner;
    public Object result;
    public int state;

    public ResumeContinuation6(CreatorApiClient creatorApiClient, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = creatorApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getComponentList(null, null, this);
    }
}
