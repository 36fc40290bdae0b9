/*
 * Continuation for CacheAccessor.recordAccess. On resume it stores the result, sets the sign bit
 * of label and calls recordAccess again, passing itself.
 */
package unnamed;

public final class MeasureContinuation extends ContinuationImpl2 {
    public int label;
    public Object result;
    public final CacheAccessor owner;

    public MeasureContinuation(CacheAccessor cacheAccessor, ContinuationImpl2 continuationImpl2) {
       super(continuationImpl2);
       owner = cacheAccessor;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return owner.recordAccess(null, null, this);
    }
}
