/*
 * Saved frame for the suspending fetchReportMeta call of an ApiCalls instance.
 */
package unnamed;

public final class SuspendContinuation28 extends ContinuationImpl2 {
    public int label;
    public Object result;
    public final ApiCalls owner;

    public SuspendContinuation28(ApiCalls owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then re-enters fetchReportMeta with this object as the
        // continuation and null for the other arguments.
        label |= Integer.MIN_VALUE;
        return owner.fetchReportMeta(null, null, this);
    }
}
