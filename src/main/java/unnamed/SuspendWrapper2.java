/*
 * Continuation frame for FormApiClient.updateDraft: it keeps the latest result and a label, and
 * each resume calls updateDraft again with this frame.
 */
package unnamed;

public final class SuspendWrapper2 extends ContinuationImpl2 {
    public int label;
    public Object result;
    public final FormApiClient this$0;

    public SuspendWrapper2(FormApiClient formApiClient, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.this$0 = formApiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateDraft(null, null, null, null, null, this);
    }
}
