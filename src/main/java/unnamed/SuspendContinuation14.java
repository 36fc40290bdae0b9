/*
 * Holds the state of a suspended formOnLoad call on FormApiClient: the saved template and index,
 * the resumed result and the resume label.
 */
package unnamed;

public final class SuspendContinuation14 extends ContinuationImpl2 {

    public FormTemplate template;

    public int savedIndex;

    public Object result;

    public int label;

    public final FormApiClient client;

    @Override // unnamed.ContinuationImpl2
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label tells formOnLoad, when called back with this object, that
        // it is resuming rather than starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.client.formOnLoad(null, 0, this);
    }

    public SuspendContinuation14(FormApiClient client, ContinuationImpl2 completion) {
        super(completion);
        this.client = client;
    }
}
