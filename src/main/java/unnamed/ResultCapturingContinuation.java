/*
 * Resumption state for accessWithCallback: invokeSuspend stores the incoming result, sets the sign
 * bit of label to mark a resumed call, and re-enters accessWithCallback with itself.
 */
package unnamed;

public final class ResultCapturingContinuation extends ContinuationImpl2 {
    public final CrmAccessCallbackWrapper this$0;
    public Object result;
    public int label;

    public ResultCapturingContinuation(CrmAccessCallbackWrapper $receiver, ContinuationImpl2 completion) {
        this.this$0 = $receiver;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.accessWithCallback(null, null, this);
    }
}
