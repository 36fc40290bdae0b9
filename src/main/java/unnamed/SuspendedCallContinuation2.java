/*
 * Holds the suspended state of CustomerPortalHelper.getNotificationPreference. invokeSuspend
 * stores the resumed value in result, sets the sign bit of label_ and calls
 * getNotificationPreference again with this object so the call continues from its saved state.
 */
package unnamed;

public final class SuspendedCallContinuation2 extends ContinuationImpl2 {
    public HttpRequest job;
    public String label;
    public long resumeCount;
    public Object result;
    public final CustomerPortalHelper this$0;
    public int label_;

    public SuspendedCallContinuation2(CustomerPortalHelper customerPortalHelper, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.this$0 = customerPortalHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label_ |= Integer.MIN_VALUE;
        return this.this$0.getNotificationPreference(this);
    }
}
