/*
 * Continuation frame for SuspendHelpers.continueStateMachine. On resume it stores the result, sets
 * the sign bit of label, and calls that function again with null for every other argument and this
 * frame last. Its other fields are declared here but never read or written in this class.
 */
package unnamed;

public final class SuspendStateMachine extends ContinuationImpl2 {
    public boolean flagB;
    public float floatC;
    public Object result;
    public CallbackItem callbackItem;
    public int label;
    public Object fieldP;
    public Object fieldQ;
    public BaseFunction fieldR;
    public Object fieldS;
    public Object fieldT;
    public Object fieldU;
    public Object fieldV;
    public Object fieldW;
    public Object fieldX;
    public LongHolder fieldY;
    public NestedBitSet fieldZ;

    public SuspendStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendHelpers.continueStateMachine(null, null, null, null, null, null, null, this);
    }
}
