/*
 * Suspend-state holder for UpstreamFlow.collect: on resume it stores the result, sets the sign bit
 * of label and re-enters collect with itself.
 */
package unnamed;

public final class UpstreamCollectContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final UpstreamFlow flow;

    public UpstreamCollectContinuation(UpstreamFlow upstreamFlow, Continuation continuation) {
        super(continuation);
        this.flow = upstreamFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call so collect continues from its stored label instead of
        // starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
