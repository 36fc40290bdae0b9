/*
 * Stores the resumed result, sets the sign bit of label, and calls ViewModelUtils.awaitUpdate
 * again with itself as the continuation.
 */
package unnamed;

public final class SuspendStateMachine9 extends ContinuationImpl2
{
    public int label;
    public EventSink state;
    public Object result;
    
    public SuspendStateMachine9(final TaskContinuation continuation) {
        super(continuation);
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ViewModelUtils.awaitUpdate(null, 0.0f, null, this);
    }
}
