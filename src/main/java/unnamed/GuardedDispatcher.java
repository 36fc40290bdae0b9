package unnamed;

/**
 * Pairs a holder with a listener so that events from a dispatcher that has been replaced are
 * dropped.
 */
public final class GuardedDispatcher {

    public final DispatcherHolder holder;

    public final PipelineListener listener;

    public GuardedDispatcher(DispatcherHolder holder, PipelineListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    // Forwards only while this dispatcher is the one currently registered in the holder.
    public final void dispatch(Event first, Event second) {
        // Compares with the holder's current entry. Any other dispatcher, including a stale one,
        // forwards nothing.
        if (MediaUtils2.areEqual((GuardedDispatcher) this.holder.current.get(), this)) {
            this.listener.bindNodes(first, second);
        }
    }
}
