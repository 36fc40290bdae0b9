/*
 * Suspend-call frame for OfflineEntriesViewModel.deleteOfflineEntries. On resume it stores the
 * incoming value, flags the label's top bit and calls that method again, passing itself as the
 * continuation.
 */
package unnamed;

public final class DeleteOfflineEntriesContinuation extends BaseContinuation {
    public AppDataManager result;
    public Object value;
    public int label;
    public final OfflineEntriesViewModel owner;

    public DeleteOfflineEntriesContinuation(OfflineEntriesViewModel offlineEntriesViewModel, BaseContinuation continuation) {
        super(continuation);
        this.owner = offlineEntriesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit of label before re-entering deleteOfflineEntries.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteOfflineEntries(null, false, this);
    }
}
