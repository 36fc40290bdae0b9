/*
 * Continuation frame for NotificationIconHelper.loadIconBitmap: on resume it keeps the result,
 * sets the sign bit of state, and calls loadIconBitmap again with 0L and itself.
 */
package unnamed;

public final class SuspendContinuationImpl extends cv3 {
    public long deadline;
    public Object result;
    public int state;
    public final NotificationIconHelper this$0;

    public SuspendContinuationImpl(NotificationIconHelper notificationIconHelper, cv3 continuation) {
        super(continuation);
        this.this$0 = notificationIconHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.loadIconBitmap(0L, this);
    }
}
