/*
 * Suspended frame that re-enters the wrapped SuspendFunction's run, with a null first argument and
 * itself, each time it resumes.
 */
package unnamed;

public final class RunSafelyContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final SuspendFunction suspendFunction;

    public RunSafelyContinuation(SuspendFunction suspendFunction, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.suspendFunction = suspendFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws CreatorException {
        this.result = obj;
        // The sign bit is set and the lower bits are kept, so label 1 becomes 0x80000001; any
        // CreatorException from run propagates.
        this.label |= Integer.MIN_VALUE;
        return this.suspendFunction.run(null, this);
    }
}
