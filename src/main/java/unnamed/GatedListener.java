/*
 * Forwards session callbacks to a delegate until block is called, and drops every callback after
 * that. The flag is atomic, so a block from another thread is seen by handle, and nothing in this
 * class clears it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GatedListener implements SessionCallback {

    public final SessionCallback delegate;
    public final AtomicBoolean blocked;

    public GatedListener(SessionCallback delegate) {
        super();
        this.blocked = new AtomicBoolean(false);
        this.delegate = delegate;
    }

    @Override
    public final void handle(PageLoadEvent pageLoad, SessionState sessionState) {
        if (!this.blocked.get()) {
            delegate.handle(pageLoad, sessionState);
        }
    }

    public final void block() {
        this.blocked.set(true);
    }
}
