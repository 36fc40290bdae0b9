/*
 * Resumes a suspended CacheIndex.execute call. It keeps the resume value in result and a state
 * label, then re-enters execute with itself as the continuation.
 */
package unnamed;

public final class ContinuationImpl4 extends ContinuationImpl2 {
    public final CacheIndex owner;
    public Object result;
    public int label;

    public ContinuationImpl4(CacheIndex cacheIndex, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = cacheIndex;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, 0, this);
    }
}
