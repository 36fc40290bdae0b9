/*
 * Saved state for MultiStateCollector.collect between suspensions. invokeSuspend stores the
 * resumed value in label, sets the sign bit of extra without clearing its other bits, and calls
 * collect again on owner with this continuation.
 */
package unnamed;

public final class MultiStateCollectorContinuation extends ContinuationImpl2 {
    public Object label;
    public int extra;
    public CoroutineScope3 result;
    public int scope;
    public final MultiStateCollector owner;

    public MultiStateCollectorContinuation(MultiStateCollector multiStateCollector, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = multiStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.label = obj;
        this.extra |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
