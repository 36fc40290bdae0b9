/*
 * Keeps the result of a suspended step for its ExecutionContext: on resumption it stores the
 * value, sets the top bit of labelFlags, then calls the owner's execute again, passing itself.
 */
package unnamed;

public final class ExecutionContinuation extends BaseContinuation {

    public Object suspendResult;
    public int labelFlags;
    public final ExecutionContext owner;

    public ExecutionContinuation(ExecutionContext executionContext, BaseContinuation continuation) {
        super(continuation);
        this.owner = executionContext;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.suspendResult = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        return owner.execute(null, null, this);
    }
}
