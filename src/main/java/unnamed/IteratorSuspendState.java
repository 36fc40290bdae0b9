/*
 * Re-entry state for UpstreamFlow: invokeSuspend records the resumed value, sets the top bit of
 * label, then calls owner.collect again with a null first argument and this object, so collect
 * picks up from the state kept here.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorSuspendState extends ContinuationImpl2 {
    public Object result;
    public int label;
    public CoroutineScope3 flowState;
    public Iterator iterator;
    public int index;
    public int suspendFlags;
    public final UpstreamFlow owner;

    public IteratorSuspendState(UpstreamFlow upstreamFlow, Continuation continuation) {
        super(continuation);
        this.owner = upstreamFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.collect(null, this);
    }
}
