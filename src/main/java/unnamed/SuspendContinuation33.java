/*
 * Holds the state for resuming FormApiClient.fetchSingleDraft: a DraftParams, the resume result
 * and a label. invokeSuspend stores the result, sets the sign bit of label, then calls that method
 * again with null arguments and this object.
 */
package unnamed;

public final class SuspendContinuation33 extends ContinuationImpl2 {
    public DraftParams L$0;
    public Object result;
    public int label;
    public final FormApiClient this$0;

    public SuspendContinuation33(FormApiClient formApiClient, ContinuationImpl2 continuation) {
        super(continuation);
        this.this$0 = formApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchSingleDraft(null, null, this);
    }
}
