/*
 * A resumption frame for OwnerType.process. invokeSuspend stores the incoming result, sets the top
 * bit of label while keeping its lower bits, and calls process again with null and this frame.
 */
package unnamed;

public final class ProcessContinuation extends ContinuationFrame {
    public final OwnerType owner;
    public Object result;
    public int label;
    public Object savedState;

    public ProcessContinuation(OwnerType owner, SuspendCallback continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
