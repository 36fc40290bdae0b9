/*
 * Continuation that resumes a suspended emit on the collector, storing the result passed back and
 * calling emit again with itself.
 */
package unnamed;

public final class CallContinuation extends ContinuationImpl2 {
    public Object savedValue;
    public Object result;
    public int label;
    public final MultiStateCollector collector;

    public CallContinuation(MultiStateCollector collector, av3 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps the lower bits, which hold the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object)null, this);
    }
}
