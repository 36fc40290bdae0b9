/*
 * Resumption frame for FormApiClient.fetchLookupValueChoices, holding two pending fields beside
 * result and label; invokeSuspend stores the result, sets the top bit of label and calls that
 * method again with this frame.
 */
package unnamed;

public final class ProcessorContinuation extends ContinuationImpl {
    public FormTemplate pendingItem;
    public FormField pendingStep;
    public Object result;
    public int label;
    public final FormApiClient processor;

    public ProcessorContinuation(FormApiClient fieldProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = fieldProcessor;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.processor.fetchLookupValueChoices(this, null, null);
    }
}
