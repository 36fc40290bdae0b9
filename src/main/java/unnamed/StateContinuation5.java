/*
 * Resume frame for OfflineEntryFetcher.fetch: it stores the resumed result, flags state and calls
 * fetch again with this frame.
 */
package unnamed;

public final class StateContinuation5 extends ContinuationImpl2 {
    public final OfflineEntryFetcher owner;
    public int state;

    public StateContinuation5(OfflineEntryFetcher owner, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of state is set so the re-entered fetch can tell this call is a resumption.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetch(null, null, this);
    }
}
