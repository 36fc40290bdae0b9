/*
 * Saves resumption state for FormApiClient.deleteDraft. invokeSuspend stores the resumed result,
 * sets label's sign bit and calls deleteDraft again, passing this continuation.
 */
package unnamed;

public final class SuspendCallContinuation3 extends ContinuationImpl2 {
    public final FormApiClient owner;

    public Object result;

    public int label;

    public SuspendCallContinuation3(FormApiClient formApiClient, ContinuationImpl2 continuationImpl) {
        super(continuationImpl);
        this.owner = formApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        this.result = obj;
        // The sign bit set in label is what separates a resumed call from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteDraft(null, null, null, null, this);
    }
}
