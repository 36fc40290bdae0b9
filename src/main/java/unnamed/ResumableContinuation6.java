/*
 * Suspension frame for EngagementCache.load. Its fields keep the call's saved locals and its
 * resume label. On resume it stores the result, sets the label's sign bit and re-enters load with
 * this frame.
 */
package unnamed;

public final class ResumableContinuation6 extends Continuation2 {
    public Object L$0;
    public int I$0;
    public int label;
    public Object result;
    public final EngagementCache this$0;

    public ResumableContinuation6(EngagementCache engagementCache, Continuation2 continuation) {
        super(continuation);
        this.this$0 = engagementCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells load that it is being resumed, so it continues from the saved label
        // instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return EngagementCache.load(this.this$0, 0, this);
    }
}
