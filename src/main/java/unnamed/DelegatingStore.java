/*
 * Implements ScriptBindings by passing each overridden call, with its arguments unchanged, to the
 * BindingRegistry given at construction. Results, nulls and exceptions all come straight from that
 * registry, and nothing is cached here.
 */
package unnamed;

import java.util.Map;

public final class DelegatingStore implements ScriptBindings {
    public final BindingRegistry delegate;
    public final DelegatingInvoker fallback;

    public DelegatingStore(BindingRegistry delegate, DelegatingInvoker fallback) {
        this.delegate = delegate;
        this.fallback = fallback;
    }

    @Override
    public final Binding createBinding(String type, Function0 params) {
        return this.delegate.createBinding(type, params);
    }

    @Override
    public final boolean isRegistered(Object value) {
        return delegate.isRegistered(value);
    }

    @Override
    public final Map getBindings() {
        return this.delegate.getBindings();
    }

    @Override
    public final Object lookup(String s) {
        return this.delegate.lookup(s);
    }
}
