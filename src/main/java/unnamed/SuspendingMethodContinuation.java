/*
 * Holds the suspended locals and the resume label for a call to ClockUtils.awaitTick.
 */
package unnamed;

public final class SuspendingMethodContinuation extends ContinuationImpl2 {
    public EventSink mutex;
    public FlowCollector collector;
    public Object result;
    public int label;

    public SuspendingMethodContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int i = this.label;
        // Sets the top bit of label while keeping its lower bits, then re-enters awaitTick with
        // this continuation.
        this.label = i | Integer.MIN_VALUE;
        return ClockUtils.awaitTick(null, 0L, this);
    }
}
