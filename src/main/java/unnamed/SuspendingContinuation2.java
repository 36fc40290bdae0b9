/*
 * Continuation whose fields carry a suspending CrashTrackerDeps.api call's working values, such as
 * JSON items, collected lists and flows, across suspensions. Each resume records the result and
 * re-enters api with this object.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

public final class SuspendingContinuation2 extends ContinuationImpl2 {
    public final CrashTrackerDeps owner2;
    public Object pendingValue;
    public Object pendingResult;
    public JSONArray jsonItems;
    public ArrayList items;
    public SuspendContinuation sharedFlow;
    public SuspendContinuation collectorFlow;
    public int index;
    public Serializable payload;
    public Object result;
    public int stateBits;
    public CrashTrackerDeps owner;

    public SuspendingContinuation2(CrashTrackerDeps deps, ContinuationImpl2 cont) {
        super(cont);
        this.owner2 = deps;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of stateBits marks this as a resumption before api is re-entered.
        this.stateBits |= Integer.MIN_VALUE;
        return CrashTrackerDeps.api(this.owner2, this);
    }
}
