/*
 * Runnable that clears the Kanban adapter's hasPendingUpdate flag when it runs.
 */
package unnamed;

public final class KanbanResetRunnable implements Runnable {

    public KanbanResetRunnable(com.zoho.creator.ui.report.kanban.KanbanFragmentAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches assign the same value, so kind, whether 0 or anything else, does not
        // change what run does.
        switch (this.kind) {
            case 0:
                this.adapter.hasPendingUpdate = false;
                break;
            default:
                this.adapter.hasPendingUpdate = false;
                break;
        }
    }

    public final com.zoho.creator.ui.report.kanban.KanbanFragmentAdapter adapter;
    public final int kind;
}
