/*
 * Holds the suspended state of FloatUpdater.update: invokeSuspend stores the resumed result, sets
 * the highest bit of label, then calls update again with 0.0f and this object.
 */
package unnamed;

public final class ContinuationForV1 extends ContinuationImpl2 {
    public EventSink continuation;
    public Object result;
    public int label;
    public final FloatUpdater owner;

    public ContinuationForV1(FloatUpdater owner, ContinuationImpl2 k) {
        this.owner = owner;
        super(k);
    }

    @Override
    public final Object invokeSuspend(Object x) {
        this.result = x;
        this.label |= Integer.MIN_VALUE;
        return FloatUpdater.update(this.owner, 0.0f, this);
    }
}
