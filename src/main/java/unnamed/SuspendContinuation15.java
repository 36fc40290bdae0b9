/*
 * Saves the suspended locals of FormSubmitter.prepareAndRun and resumes it by calling it again
 * with itself.
 */
package unnamed;

public final class SuspendContinuation15 extends ContinuationImpl2 {
    public FormData L$0;
    public FormContext L$1;
    public Object result;
    public int label;
    public final FormSubmitter formSubmitter;

    public SuspendContinuation15(FormSubmitter formSubmitter, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.formSubmitter = formSubmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entry, and both data arguments are passed as
        // null.
        this.label |= Integer.MIN_VALUE;
        return this.formSubmitter.prepareAndRun(null, null, this);
    }
}
