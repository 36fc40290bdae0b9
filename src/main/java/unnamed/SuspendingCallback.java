/*
 * Continuation frame for HttpLogger.appendResponse that holds a string slot and the resumed
 * result. It sets label's sign bit to mark resumption and re-enters appendResponse with itself.
 */
package unnamed;

public final class SuspendingCallback extends ContinuationImpl2 {
    public String L$0;
    public Object result;
    public int label;
    public final HttpLogger this$0;

    public SuspendingCallback(HttpLogger httpLogger, ContinuationImpl2 continuation) {
        super(continuation);
        this.this$0 = httpLogger;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.appendResponse(null, this);
    }
}
