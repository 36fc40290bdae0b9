/*
 * Continuation frame that re-enters the owner's a after resumption; the sign bit set on label
 * tells a to reuse this frame and its L$0.
 */
package unnamed;

public final class ForwardingContinuation extends cv3 {
    public d1d L$0;
    public int label;
    public Object result;
    public final sp5 this$0;

    public ForwardingContinuation(sp5 owner, cv3 continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.a(null, this);
    }
}
