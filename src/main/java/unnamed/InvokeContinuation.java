/*
 * Resumption record that stores the result and re-enters irg.a with its owner.
 */
package unnamed;

public final class InvokeContinuation extends cv3 {
    public int savedInt;
    public Object result;
    public int label;
    public final irg owner;

    public InvokeContinuation(irg owner, cv3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, leaving label's lower bits as they were, before calling irg.a
        // with this object.
        this.label |= Integer.MIN_VALUE;
        return irg.a(this.owner, this);
    }
}
