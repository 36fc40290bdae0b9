/*
 * Continuation object for FormApiClient's suspendable fetchTimedGoByName: on resume it stores the
 * result, sets the top bit of label, and calls that method again with null arguments and itself.
 */
package unnamed;

public final class DelegatedContinuation extends ContinuationImpl2 {
    public AppDetails context;
    public String key;
    public long timeout;
    public Object result;
    public int label;
    public final FormApiClient source;

    public DelegatedContinuation(FormApiClient source, ContinuationImpl2 completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        this.label |= Integer.MIN_VALUE;

        return this.source.fetchTimedGoByName(null, null, this);
    }
}
