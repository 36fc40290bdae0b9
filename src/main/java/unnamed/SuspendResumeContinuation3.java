/*
 * Continuation frame for SsoApiHelper.getUnreadCount that keeps its label, result and saved locals
 * across suspension.
 */
package unnamed;

public final class SuspendResumeContinuation3 extends ContinuationImpl2 {
    public ApiRegion buffer;
    public Object result;
    public final SsoApiHelper this$0;
    public int label;
    public long position;

    public SuspendResumeContinuation3(SsoApiHelper ssoApiHelper, ContinuationImpl2 continuation) {
        super(continuation);
        this.this$0 = ssoApiHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so getUnreadCount continues from the
        // saved label rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getUnreadCount(null, this);
    }
}
