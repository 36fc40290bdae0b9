/*
 * Holds a cache map and the resume result for RequestClient.buildHeaders. On resume, it stores the
 * result and calls buildHeaders again with null, false and itself.
 */
package unnamed;

import java.util.HashMap;

public final class StateMachineContinuation8 extends ContinuationImpl2 {
    public HashMap cache;
    public Object result;
    public int state;
    public final RequestClient owner;

    public StateMachineContinuation8(RequestClient requestClient, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = requestClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of `state` and keeps the lower bits for the re-entered call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.buildHeaders(null, false, this);
    }
}
