/*
 * Resumes FormApiClient.fetchLookupSuggestions: invokeSuspend stores the delivered result, sets
 * label's top bit keeping its other bits, and calls fetchLookupSuggestions again with itself and
 * two nulls, returning its result.
 */
package unnamed;

public final class SuspendResultContinuation4 extends ContinuationImpl2 {
    public Object result;
    public FormField field;
    public FormTemplate template;
    public boolean flag;
    public int label;
    public final FormApiClient owner;

    public SuspendResultContinuation4(FormApiClient globalPanelOpenHandler, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = globalPanelOpenHandler;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.fetchLookupSuggestions(this, null, null);
    }
}
