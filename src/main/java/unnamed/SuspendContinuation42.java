/*
 * Continuation frame for owner.process. Resuming stores the result, sets the sign bit of label to
 * mark a resumed call, and re-enters process with this frame.
 */
package unnamed;

public final class SuspendContinuation42 extends ContinuationImpl2 {
    public final CrmAccessCallbackWrapper owner;
    public Object result;
    public int label;

    public SuspendContinuation42(CrmAccessCallbackWrapper crmAccessCallbackWrapper, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = crmAccessCallbackWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
