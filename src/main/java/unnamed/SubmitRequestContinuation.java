/*
 * Saved state for MultiStateCollector.submit across suspensions, including an iterator in result.
 * invokeSuspend stores the resumed value in resultValue, sets the sign bit of scope and re-enters
 * submit on extra with this continuation.
 */
package unnamed;

import java.util.Iterator;

public final class SubmitRequestContinuation extends ContinuationImpl2 {
    public SubmitRequest label;
    public StyleState2 owner;
    public Iterator result;
    public Object resultValue;
    public int scope;
    public final MultiStateCollector extra;

    public SubmitRequestContinuation(MultiStateCollector multiStateCollector, CoroutineContinuation continuation) {
        super(continuation);
        this.extra = multiStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.scope |= Integer.MIN_VALUE;
        return this.extra.submit(null, this);
    }
}
