/*
 * Manages one subscription's value and snapshot with double buffering. A pending value and
 * snapshot are written first, then swapSnapshots publishes them under the lock and keeps the
 * previously published snapshot as the next pending one. The constructor adds an apply observer to
 * the global snapshot observers. attachSubscription returns the same subscriptionFlow on every
 * call.
 */
package unnamed;

public final class SubscriptionFlowManager extends BaseFragmentProvider {
    public Object value;
    public Object pendingValue;
    public SharedInstance snapshot;
    public SharedInstance pendingSnapshot;
    public Subscription subscription;
    public final ActionLambda4 subscriptionFlow = new ActionLambda4(this, 28);
    public final ListenerBridge stateHolder;

    public SubscriptionFlowManager() {
        super(14);
        SwitchDispatchFunction applyObserver = new SwitchDispatchFunction(this, 12);
        // Register the observer with the global snapshot state.
        GlobalSnapshot.advance(GlobalSnapshot.emptyObserver);
        // applyObservers is reassigned to the existing observers plus applyObserver while the
        // global lock is held.
        synchronized (GlobalSnapshot.lock) {
            GlobalSnapshot.applyObservers = CollectionExtensions.plus(GlobalSnapshot.applyObservers, applyObserver);
        }
        this.stateHolder = new ListenerBridge(applyObserver);
    }

    @Override
    public final UnaryFunction attachSubscription(Subscription subscription) {
        Subscription g1 = this.subscription;
        // Attaching a different subscription while one is held only logs an error; the new
        // subscription still replaces the old one.
        if (g1 != null && !g1.equals(subscription)) {
            Diagnostics.logError("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
        }
        this.subscription = subscription;
        return this.subscriptionFlow;
    }

    @Override
    public final void clearPending(Subscription g1) {
        // Only pending state is dropped; the published value and snapshot stay until the next
        // swap.
        this.pendingValue = null;
        this.pendingSnapshot = null;
    }

    @Override
    public final void reset(JobHandle zr) {
        // Pending state is cleared before swapping, so the swap publishes a null value and a null
        // snapshot.
        this.subscription = null;
        this.pendingValue = null;
        this.pendingSnapshot = null;
        swapSnapshots();
    }

    @Override
    public final void swapSnapshots() {
        synchronized (this.lock) {
            this.value = this.pendingValue;
            SharedInstance sharedInstance = this.pendingSnapshot;
            // With no pending snapshot, the published one is dropped. Otherwise the two are
            // exchanged: the pending snapshot is published, and the previous one, or a fresh
            // SharedInstance on the first swap, becomes pending for reuse.
            if (sharedInstance == null) {
                this.snapshot = null;
            } else {
                if (this.snapshot == null) {
                    SharedInstance sharedInstance2 = SharedConstants2.shared;
                    this.snapshot = new SharedInstance();
                }
                SharedInstance sharedInstance3 = this.snapshot;
                this.snapshot = sharedInstance;
                this.pendingSnapshot = sharedInstance3;
            }
        }
    }

    @Override
    public final void dispose() {
        this.stateHolder.register();
        // Pending fields are cleared outside the lock, while the subscription, value and snapshot
        // are cleared inside it.
        this.pendingValue = null;
        this.pendingSnapshot = null;
        synchronized (this.lock) {
            this.subscription = null;
            this.value = null;
            this.snapshot = null;
        }
    }
}
