/*
 * Resumes a suspended CreatorApiClient.fetchSectionList call: it keeps the incoming result, sets
 * the sign bit of labelBits, and re-enters the method with null and false arguments and itself as
 * the continuation.
 */
package unnamed;

public final class OwnerContinuation extends ContinuationImpl2 {
    public Object lastResult;
    public int labelBits;
    public final CreatorApiClient owner;

    public OwnerContinuation(CreatorApiClient owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.lastResult = value;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.fetchSectionList(null, null, false, false, false, this);
    }
}
