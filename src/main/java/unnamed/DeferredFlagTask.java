/*
 * Deferred action on a RecordListAdapter, chosen by mode: modes 0 and 1 both clear swipeLocked,
 * and any other mode calls refresh.
 */
package unnamed;

public final class DeferredFlagTask implements Runnable {
    public final RecordListAdapter owner;
    public final int mode;

    public DeferredFlagTask(RecordListAdapter adapter, int i) {
        this.mode = i;
        this.owner = adapter;
    }

    @Override
    public final void run() {
        int i = this.mode;
        RecordListAdapter adapter = this.owner;
        switch (i) {
            case 0:
                adapter.swipeLocked = false;
                return;
            case 1:
                adapter.swipeLocked = false;
                return;
            // Any mode other than 0 or 1 lands here, for example 2.
            default:
                adapter.refresh();
                return;
        }
    }
}
