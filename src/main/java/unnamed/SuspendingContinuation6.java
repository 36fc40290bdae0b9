/*
 * Resumes delegate.checkConversationExists. invokeSuspend stores the result and sets the sign bit
 * of label, then calls that method again with this continuation and null arguments.
 */
package unnamed;

public final class SuspendingContinuation6 extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final VariantHolder delegate;

    public SuspendingContinuation6(VariantHolder delegate, ContinuationImpl2 completion) {
        super(completion);
        this.delegate = delegate;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.checkConversationExists(this, null, null);
    }
}
