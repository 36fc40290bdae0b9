/*
 * Saved state of a suspended FlowConvert.convert call, re-entered when the call resumes.
 */
package unnamed;

public final class ResumableCall extends ContinuationImpl2 {
    public int label;
    public ResultHolder2 flow;
    public FailingResumer collector;
    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value and sets the top bit of label before re-entering convert with
        // this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FlowConvert.convert(null, this);
    }

    public ResumableCall(Continuation continuation) {
        super(continuation);
    }

}
