/*
 * Serves two unrelated deferred actions, and the constructor decides which. One schedules an
 * upload through an AppSummary's scheduler as a Consumer2. The other notifies a SnapshotListener
 * of two snapshots as a ListenerEvent. The fields are cast on use, so an instance works only
 * through the method that matches how it was built.
 */
package unnamed;

public final class DeferredTask4 implements Consumer2, ListenerEvent {
    public final int $capacity;
    public final Object $pending;
    public final Object $waiters;

    /**
     * Passes $capacity plus one, so an instance built with 2 schedules with 3.
     */
    @Override // unnamed.Consumer2
    public Object execute() {
        ((MultiRoleTask) ((AppSummary) this.$pending).scheduler).scheduleUpload((TransportTarget) this.$waiters, this.$capacity + 1, false);
        return null;
    }

    @Override // unnamed.ListenerEvent
    public void invoke(Object obj) {
        ((SnapshotListener) obj).onSnapshotsChanged(this.$capacity, (StateSnapshot) this.$pending, (StateSnapshot) this.$waiters);
    }

    public DeferredTask4(int i, StateSnapshot first, StateSnapshot second) {
        this.$capacity = i;
        this.$pending = first;
        this.$waiters = second;
    }

    public DeferredTask4(AppSummary appSummary, TransportTarget transportTarget, int i) {
        this.$pending = appSummary;
        this.$waiters = transportTarget;
        this.$capacity = i;
    }
}
