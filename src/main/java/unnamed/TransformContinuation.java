/*
 * Resume frame for Transformer.transform, with public fields the owner can read and write;
 * invokeSuspend stores the result, flags state and re-enters transform.
 */
package unnamed;

public final class TransformContinuation extends ContinuationImpl2 {
    public UnaryFunction source;
    public TargetRef target;
    public String label;

    public final Transformer owner;
    public int state;

    public TransformContinuation(Transformer owner, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of state is set before re-entering, so transform can tell this call is a
        // resumption.
        this.state |= Integer.MIN_VALUE;
        return this.owner.transform(null, null, this);
    }
}
