/*
 * Carries saved state for a suspended syncOfflineComponent call and re-enters that call when
 * resumed.
 */
package unnamed;

public final class ResultContinuation4 extends ContinuationImpl2 {
    public final OfflineFormUtils host;
    public OfflineDbHelper owner;
    public ViewComponent resultSink;
    public Object result;
    public int labelState;

    public ResultContinuation4(OfflineFormUtils offlineFormUtils, ContinuationImpl2 continuation) {
        super(continuation);
        this.host = offlineFormUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of labelState while leaving its low bits intact, then passes this
        // object back as the continuation.
        this.labelState |= Integer.MIN_VALUE;
        return this.host.syncOfflineComponent(null, null, null, null, 0L, false, this);
    }
}
