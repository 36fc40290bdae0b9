/*
 * Holds the suspended state of FormApiClient.ziaCalculate: invokeSuspend saves the resumed value,
 * sets label's sign bit to mark a resumption, and calls ziaCalculate again with this frame.
 */
package unnamed;

public final class CalculateContinuation extends ContinuationImpl2 {
    public CalculateContinuation(FormApiClient client, ContinuationImpl2 completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.client.ziaCalculate(null, null, null, null, null, this);
    }

    public FormTemplate firstTemplate;
    public FormTemplate secondTemplate;
    public Object result;
    public int label;
    public final FormApiClient client;
}
