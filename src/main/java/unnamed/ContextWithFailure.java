/*
 * bx3 that carries a Throwable alongside a delegate and forwards every bx3 call to that delegate
 * unchanged.
 */
package unnamed;

public final class ContextWithFailure implements bx3 {
    public final bx3 delegate;
    public final Throwable failure;

    public ContextWithFailure(bx3 delegate, Throwable failure) {
        this.delegate = delegate;
        this.failure = failure;
    }

    @Override 
    public final bx3 B(ax3 key) {
        return this.delegate.B(key);
    }

    @Override 
    public final bx3 u0(bx3 other) {
        // The delegate's result is returned as is, not wrapped in a new instance with the failure.
        return this.delegate.u0(other);
    }

    @Override 
    public final Object w(q27 reducer, Object initial) {
        return this.delegate.w(reducer, initial);
    }

    @Override 
    public final zw3 z0(ax3 key) {
        return this.delegate.z0(key);
    }
}
