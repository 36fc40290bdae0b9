/*
 * Continuation for the owner's execute call; its public fields carry state across suspensions, and
 * resuming hands control back to execute.
 */
package unnamed;

public final class ResultContinuation9 extends ContinuationImpl2 {
    public FlowCollector2 state;
    public CollectorState collector;
    public CacheKeyB flow;
    public Object value;
    public SessionOptions iterator;
    public ImageOptions sink;
    public int index;
    public Object result;
    public int label;
    public final FlowCollector2 owner;

    public ResultContinuation9(FlowCollector2 owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // On resume the result is stored and the sign bit of label is set. Then execute is
        // re-entered with this continuation and null for every other argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, null, null, null, this);
    }
}
