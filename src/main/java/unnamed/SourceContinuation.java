/*
 * Continuation for a suspending SuspendSource.readNext call. On resume, it stores the result, sets
 * the sign bit of label, and calls readNext again with itself, letting any IOException pass
 * through.
 */
package unnamed;

import java.io.IOException;

public final class SourceContinuation extends ContinuationImpl2 {
    public int label;
    public Object result;
    public final SuspendSource source;

    public SourceContinuation(SuspendSource suspendSource, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.source = suspendSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.readNext(this);
    }
}
