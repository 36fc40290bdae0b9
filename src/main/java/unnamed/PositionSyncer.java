/*
 * Writes a new playback position into the session's state and notifies it, under a private lock so
 * concurrent updates are applied one at a time.
 */
package unnamed;

public final class PositionSyncer {
    public final PositionDispatcher dispatcher;
    public final Object lock;
    public final SplitFileHelper session;

    public PositionSyncer(SplitFileHelper session, PositionDispatcher dispatcher) {
        this.session = session;
        this.dispatcher = dispatcher;
        this.lock = new Object();
    }

    public final void updatePosition(long j) {
        synchronized (this.lock) {
            // The cast assumes session.state holds a SessionState.
            SessionState state = (SessionState) this.session.state;
            state.position = j;
            state.notifyPosition(j);
        }
    }
}
