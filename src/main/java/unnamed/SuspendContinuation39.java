/*
 * Continuation frame for MapStateHolder.process. On resume it keeps the result, sets the sign bit
 * of label to mark re-entry, and calls process again with null and 0 as the other arguments.
 */
package unnamed;

public final class SuspendContinuation39 extends ContinuationImpl2 {
    public int label;
    public final MapStateHolder owner;
    public Object result;
    public MapStateHolder sideNode;
    public ChainSeed sink;

    public SuspendContinuation39(MapStateHolder mapStateHolder, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = mapStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, 0, this);
    }
}
