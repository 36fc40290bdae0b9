/*
 * Resume frame for ReportViewModel2.mapResult: it stores the resumed result and calls mapResult
 * again with this frame.
 */
package unnamed;

public final class MappingContinuation extends ContinuationImpl2 {
    public final ReportViewModel2 owner;
    public int state;

    public MappingContinuation(ReportViewModel2 owner, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    public Object result;
    public ResultHolder2 holder;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of state, a flag that the re-entered mapResult can test.
        this.state |= Integer.MIN_VALUE;
        return this.owner.mapResult(null, this);
    }
}
