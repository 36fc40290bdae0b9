/*
 * Continuation frame for AsyncSource.run. On resumption it stores the value in result, sets the
 * top bit of label and calls run again with null arguments and this frame.
 */
package unnamed;

public final class SuspendContinuation16 extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final AsyncSource source;

    public SuspendContinuation16(AsyncSource source, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.run(null, null, this);
    }
}
