/*
 * Resume point for FormLookupHelper.fetchLookupDisplayFields. It keeps the helper, two saved
 * references, the resumed result and a label, and invokeSuspend calls the method again with this
 * continuation, null, null and false.
 */
package unnamed;

public final class StateContinuation extends ContinuationBase {
    public StateHolder L$0;
    public ScopeHolder L$1;
    public Object result;
    public int label;
    public final FormLookupHelper this$0;

    public StateContinuation(FormLookupHelper $receiver, ContinuationBase completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchLookupDisplayFields(this, null, null, false);
    }
}
