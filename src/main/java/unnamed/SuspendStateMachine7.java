/*
 * Continuation frame for HttpStatement.executeChain. It keeps the current step, the response
 * iterator, and the index and count across suspensions. On resume it stores the result, sets the
 * label's top bit and re-enters executeChain.
 */
package unnamed;

public final class SuspendStateMachine7 extends ContinuationImpl2 {
    public BaseStreamRequest step;
    public Object result;
    public int label;
    public final HttpStatement owner;
    public ResponseWrapper iterator;
    public int index;
    public int count;

    public SuspendStateMachine7(HttpStatement owner, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.executeChain(this);
    }
}
