/*
 * Continuation for a suspending call on owner. On resume it stores the result, marks the label,
 * and calls owner.invoke again, passing itself as the continuation.
 */
package unnamed;

public final class SuspendCallback2 extends ContinuationImpl2 {
    public Object result;
    public final SuspendChoiceFunction owner;
    public int label;

    public SuspendCallback2(SuspendChoiceFunction owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit to mark this continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
