/*
 * Wraps an l45 so that each call to r disposes it, whatever the cause, while q returns false.
 */
package unnamed;

public final class DisposingObserver extends tl8 {
    public final l45 disposable;

    public DisposingObserver(l45 disposable) {
        this.disposable = disposable;
    }

    @Override
    public final void r(Throwable cause) {
        this.disposable.dispose();
    }

    @Override
    public final boolean q() {
        return false;
    }
}
