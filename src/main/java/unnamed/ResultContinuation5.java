/*
 * Continuation frame for LogUtil.resumeSuspend holding its state, items and result; on resume it
 * stores the result, sets label's sign bit and calls back in with this frame.
 */
package unnamed;

import java.util.List;

public final class ResultContinuation5 extends ContinuationImpl2 {
    public ResponseWrapper state;
    public List items;
    public Object result;
    public int label;

    public ResultContinuation5(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LogUtil.resumeSuspend(null, null, null, null, this);
    }
}
