/*
 * Resumption point for OfflineEntriesViewModel.fetchAndClearEntries. It stores the resumed result,
 * sets the top bit of flags, and calls back in with itself.
 */
package unnamed;

public final class SuspendContinuation61 extends ContinuationImpl2 {
    public Object result;
    public int flags;
    public final OfflineEntriesViewModel owner;

    public SuspendContinuation61(final OfflineEntriesViewModel owner, final ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return OfflineEntriesViewModel.fetchAndClearEntries(owner, this);
    }
}
