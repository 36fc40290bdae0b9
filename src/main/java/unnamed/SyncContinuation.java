/*
 * Suspended-state frame for CrashTrackerDeps.sync: invokeSuspend saves the resumed value, sets
 * label's sign bit to mark a resumption, and calls sync again with this frame.
 */
package unnamed;

import java.util.ArrayList;

public final class SyncContinuation extends ContinuationImpl2 {
    public SyncContinuation(CrashTrackerDeps deps, ContinuationImpl2 completion) {
        super(completion);
        this.deps = deps;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.deps.sync(null, this);
    }

    public ArrayList items;
    public Object result;
    public int label;
    public final CrashTrackerDeps deps;
    public Object savedValue;
}
