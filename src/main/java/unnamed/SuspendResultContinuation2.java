/*
 * Holds coroutine state for SpaceInfoResolver.resolve. invokeSuspend stores the resumed value,
 * sets the top bit of label, and calls resolve again with null, null, false and this continuation.
 * The spaceInfo, name, key and position fields are not used here.
 */
package unnamed;

public final class SuspendResultContinuation2 extends ContinuationImpl2 {
    public final SpaceInfoResolver owner;
    public SpaceInfo spaceInfo;
    public String name;
    public String key;
    public int position;
    public Object result;
    public int label;

    public SuspendResultContinuation2(SpaceInfoResolver spaceInfoResolver, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = spaceInfoResolver;
    }

    @Override // unnamed.ContinuationImpl2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolve(null, null, false, this);
    }
}
