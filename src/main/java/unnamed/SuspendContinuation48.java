/*
 * Holds the suspended state of TaskRunner.run: the fields keep values across suspensions, and
 * label records where execution resumes.
 */
package unnamed;

public final class SuspendContinuation48 extends ContinuationImpl2 {
    public final TaskRunner owner;
    public CounterHolder channel;
    public long offset;
    public TrackedDelayScope job;
    public AutoCloseable closeable;
    public ResultCollector collector;
    public UnaryFunction flowState;
    public String tag;
    public Object result;
    public int label;

    public SuspendContinuation48(TaskRunner owner, ContinuationImpl2 span) {
        super(span);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit flags a resumption to run, which gets this object back as its
        // continuation; the lower bits keep the resume point.
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.run(null, null, null, this);
    }
}
