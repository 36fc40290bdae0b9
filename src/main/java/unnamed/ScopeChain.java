/*
 * Connection callback that pairs a handler with a root callback. Wrapping a ScopeChain takes over
 * its root instead of the wrapper, so root never points at another ScopeChain.
 */
package unnamed;

public final class ScopeChain implements ConnectionCallback {
    public final UnaryFunction handler;
    public final ConnectionCallback root;

    public ScopeChain(ConnectionCallback callback, UnaryFunction handler) {
        this.handler = handler;
        this.root = callback instanceof ScopeChain ? ((ScopeChain) callback).root : callback;
    }
}
