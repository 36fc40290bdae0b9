/*
 * Resumption frame for IntRangeBounds.execute: invokeSuspend stores the result, sets the sign bit
 * of labelBits, and calls execute again with null arguments and this frame.
 */
package unnamed;

public final class SuspendStateMachine10 extends cv3 {
    public ArityContinuation value;
    public Dispatchers collector;
    public Object result;
    public int labelBits;
    public final IntRangeBounds outer;

    public SuspendStateMachine10(IntRangeBounds outer, av3 completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.outer.execute(null, null, this);
    }
}
