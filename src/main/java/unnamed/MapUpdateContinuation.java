/*
 * Keeps the ints, floats, references and state label of MapUpdater.updateMap across a suspension,
 * so that call can continue where it stopped.
 */
package unnamed;

public final class MapUpdateContinuation extends ContinuationImpl2 {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public float F$0;
    public float F$1;
    public float F$2;
    public UpdateRequest L$0;
    public UpdateSource L$1;
    public UpdateTarget L$2;
    public UpdateResult L$3;
    public int label;
    public Object result;

    public MapUpdateContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumption before updateMap is re-entered
        // with this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return MapUpdater.updateMap(null, 0, 0, 0, null, this);
    }
}
