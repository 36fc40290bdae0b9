/*
 * Holds the paused state of EngagementCache.recoverPending: the label, the result, saved ints, a
 * cache and a JSONArray.
 */
package unnamed;

import org.json.JSONArray;

public final class SuspendContinuation30 extends Continuation2 {
    public int I$0;
    public int I$1;
    public EngagementCache L$0;
    public JSONArray L$1;
    public int label;
    public Object result;
    public final EngagementCache this$0;

    public SuspendContinuation30(EngagementCache engagementCache, Continuation2 continuation) {
        super(continuation);
        this.this$0 = engagementCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering recoverPending with this same object.
        this.label |= Integer.MIN_VALUE;
        return EngagementCache.recoverPending(this.this$0, this);
    }
}
