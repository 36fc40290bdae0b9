/*
 * Suspension frame for Handler2.handle: on resume it stores the result, sets the sign bit of
 * resumeFlags and calls handle(0, this) again.
 */
package unnamed;

public final class HandlerContinuation extends Continuation2 {
    public int label;
    public Object result;
    public int resumeFlags;
    public final Handler2 handler;

    public HandlerContinuation(Handler2 handler2, Continuation2 continuation2) {
        super(continuation2);
        this.handler = handler2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.handler.handle(0, this);
    }
}
