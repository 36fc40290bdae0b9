/*
 * Resumption record for iai.M, holding a p6d, a pl6 and the resumed result.
 */
package unnamed;

public final class SuspendStateMachine11 extends cv3 {
    public p6d holder;
    public pl6 this_launch;
    public Object result;
    public int label2;

    public SuspendStateMachine11(av3 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label2, then re-enters iai.M with this object.
        this.label2 |= Integer.MIN_VALUE;
        return iai.M(null, null, this);
    }
}
