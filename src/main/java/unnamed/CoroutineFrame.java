/*
 * Continuation frame for a suspending call to tof.g. The L$ fields keep locals across suspension,
 * and label records the resume point.
 */
package unnamed;

public final class CoroutineFrame extends cv3 {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public c27 L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public Object L$8;
    public int label;
    public Object result;

    public CoroutineFrame(av3 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells tof.g that it is being resumed with this existing frame
        // rather than called afresh.
        this.label |= Integer.MIN_VALUE;
        return tof.g(null, null, null, null, null, null, this);
    }
}
