/*
 * Continuation used by CoroutineBlock.collect. On resume it stores the result, marks the label as
 * resumed and re-enters collect with itself, so collect continues from its saved state.
 */
package unnamed;

public final class SuspendResultWrapper extends ContinuationImpl2 {
    public CoroutineScope3 delegate;
    public int label;
    public final CoroutineBlock owner;
    public Object result;

    public SuspendResultWrapper(CoroutineBlock coroutineBlock, Continuation2 continuation) {
        super(continuation);
        this.owner = coroutineBlock;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, leaving the lower bits that hold the state number intact.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
