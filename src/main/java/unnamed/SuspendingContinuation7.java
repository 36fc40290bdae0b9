/*
 * Continuation that stores the resumed result and sets the top bit of labels. It then calls the
 * logger's flushResponse again, passing itself.
 */
package unnamed;

public final class SuspendingContinuation7 extends ContinuationImpl2 {
    public Object result;
    public int labels;
    public final HttpLogger owner;

    public SuspendingContinuation7(HttpLogger logger, ContinuationImpl2 this$0) {
        super(this$0);
        this.owner = logger;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.labels |= 0x80000000;
        return this.owner.flushResponse(this);
    }
}
