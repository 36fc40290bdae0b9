/*
 * Continuation for a suspended call to the owner's await. When resumed, it stores the result and
 * calls await again, passing itself.
 */
package unnamed;

public final class SuspendLambdaContinuation extends SuspendLambdaContinuation2 {
    public Object result;
    public int label;
    public final Awaitable owner;

    public SuspendLambdaContinuation(Awaitable awaitable, Continuation continuation) {
        super(continuation);
        this.owner = awaitable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resume flag in the label
        this.label |= Integer.MIN_VALUE;
        // The first argument is null; await receives this continuation so that it can read the
        // stored result and label.
        return this.owner.await(null, this);
    }
}
