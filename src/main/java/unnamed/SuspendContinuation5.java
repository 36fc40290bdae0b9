/*
 * Continuation for a suspending outer.collect call. invokeSuspend stores the resumed result, sets
 * the sign bit of state, and calls outer.collect again with this object passed back as its
 * continuation.
 */
package unnamed;

import android.content.pm.PackageManager;

public final class SuspendContinuation5 extends ContinuationImpl2 {
    public final SuspendOwner outer;
    public SuspendOwner savedOwner;
    public FlowCollector2 flow;
    public int state;
    public Object result;

    public SuspendContinuation5(SuspendOwner outer, ContinuationImpl2 continuation) {
        super(continuation);

        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) throws PackageManager.NameNotFoundException {
        this.result = result;
        state |= Integer.MIN_VALUE;

        return outer.collect(null, this);
    }
}
