/*
 * Resume frame for the owner's deleteApp. It saves the incoming result, sets the top bit of label
 * while keeping its lower bits, and calls deleteApp again with null arguments and this frame.
 */
package unnamed;

public final class SuspendingContinuation19 extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final ContextKeyInstance owner;

    public SuspendingContinuation19(ContextKeyInstance appDelete, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = appDelete;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteApp(null, null, this);
    }
}
