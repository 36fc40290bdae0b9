/*
 * Suspended-call frame for client.fetchSession: invokeSuspend stores the resumed result, sets the
 * sign bit of label and re-enters fetchSession with null arguments and this frame as continuation.
 */
package unnamed;

public final class FetchSessionContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;

    public Marker9 marker;
    public final CreatorApiClient client;

    public FetchSessionContinuation(CreatorApiClient client, ContinuationImpl2 completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int newLabel = this.label | Integer.MIN_VALUE;
        this.label = newLabel;
        return this.client.fetchSession(
                null, null, this);
    }
}
