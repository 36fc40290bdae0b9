/*
 * Forwards release and stop requests to a SessionOwner's session. Release is skipped once the
 * owner reference returns null, while stop is always forwarded.
 */
package unnamed;

public final class LifecycleDelegate implements DisposableCallbackHolder {
    public final SessionOwner source;

    public LifecycleDelegate(SessionOwner sessionOwner) {
        this.source = sessionOwner;
    }

    @Override
    public final void releaseSession() {
        SessionOwner sessionOwner = this.source;
        Object obj = sessionOwner.ownerRef.get();
        if (obj != null) {
            sessionOwner.session.release();
        }
    }

    @Override
    public final void stopSession() {
        this.source.session.stop();
    }
}
