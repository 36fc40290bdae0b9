/*
 * Suspended-state frame for FormSubmitter.sendQueuedEntries: invokeSuspend saves the resumed
 * value, sets label's sign bit to mark a resumption, and calls sendQueuedEntries again with this
 * frame.
 */
package unnamed;

public final class SendQueuedEntriesContinuation extends ContinuationImpl2 {
    public SendQueuedEntriesContinuation(FormSubmitter submitter, ContinuationImpl2 completion) {
        super(completion);
        this.submitter = submitter;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.submitter.sendQueuedEntries(null, false, this);
    }

    public FormTemplate template;
    public boolean flag;
    public Object result;
    public int label;
    public final FormSubmitter submitter;
}
