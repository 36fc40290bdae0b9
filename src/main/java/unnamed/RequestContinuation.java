/*
 * Continuation for CustomerPortalHelper.saveNotificationPreferences: its fields keep the request,
 * path, position and label across suspension, and invokeSuspend stores the resumed value and calls
 * the method again with itself.
 */
package unnamed;

public final class RequestContinuation extends ContinuationImpl2 {
    public HttpRequest request;
    public String path;
    public long position;
    public Object result;
    public int label;
    public final CustomerPortalHelper owner;

    public RequestContinuation(CustomerPortalHelper owner, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark the call as a resumption; the lower bits still hold
        // the state number.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveNotificationPreferences(null, this);
    }
}
