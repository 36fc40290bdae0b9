/*
 * Holds the suspended state of a FormApiClient.fetchFormMeta call: saved locals, the last result
 * and the label. It resumes by calling fetchFormMeta again with itself as the continuation.
 */
package unnamed;

public final class SuspendCallContinuation5 extends ContinuationImpl2 {
	public final FormApiClient client;

    public String name;
	public ValueReader valueReader;
	public HttpRequest request;
	public ViewComponent viewComponent;
    public Object result;
    public int label;

    public SuspendCallContinuation5(FormApiClient formApiClient, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.client = formApiClient;
    }

    @Override
    final public Object invokeSuspend(Object result) {
    	this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of label are kept.
        int i = this.label | Integer.MIN_VALUE;
        this.label = i;
        return this.client.fetchFormMeta(null, null, this);
    }
}
