/*
 * Continuation frame for outputType.process. invokeSuspend stores the resumed value, sets the
 * highest bit of state, and calls process again with itself as the continuation. The remaining
 * fields are left for process to read and write across suspensions.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationImpl2 {
    public long timestamp;
    public Object result;
    public final OutputType outputType;
    public int state;
    public String label;
    public AppDetails appDetails;

    public SuspendContinuation(OutputType outputType, ContinuationImpl2 completion) {
        this.outputType = outputType;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of state
        // unchanged.
        this.state |= Integer.MIN_VALUE;
        return this.outputType.process(null, this);
    }
}
