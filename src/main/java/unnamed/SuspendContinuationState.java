/*
 * Continuation that stores the result it is resumed with, marks its label, then re-enters
 * AccountMapper.runTimed with itself; this class sets only result and label, leaving the other
 * fields to that call.
 */
package unnamed;

public final class SuspendContinuationState extends ContinuationImpl2 {
    public TimedTask task;
    public TaskCollector collector;
    public long startTime;
    public long totalDelay;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets the top bit of label and keeps its low bits; the other
        // arguments are passed as null and 0L.
        this.label |= Integer.MIN_VALUE;
        return AccountMapper.runTimed(null, 0L, this);
    }

    public SuspendContinuationState(Continuation completion) {
        super(completion);
    }
}
