/*
 * Continuation for the suspending FormConstants.submitForm. On resume it keeps the result, marks
 * label, and calls submitForm again with itself so it can continue from the stored label.
 */
package unnamed;

public final class SuspendInvokeContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final FormConstants owner;

    public SuspendInvokeContinuation(FormConstants formConstants, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = formConstants;
    }

    @Override // unnamed.ContinuationImpl2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FormConstants.submitForm(this.owner, this);
    }
}
