/*
 * Wraps a ValueProvider so its value is computed once and cached. of avoids wrapping twice, and
 * get uses double-checked locking against the UNINITIALIZED sentinel.
 */
package unnamed;

public final class ScopedProvider2 implements ValueProvider {
    public static final Object UNINITIALIZED = new Object();

    public volatile ValueProvider delegate;
    public volatile Object instance;

    public static ValueProvider of(ValueProvider delegate) {
        if (delegate instanceof ScopedProvider2) {
            return delegate;
        } else {
            ScopedProvider2 sp = new ScopedProvider2();
            sp.instance = UNINITIALIZED;
            sp.delegate = delegate;
            return sp;
        }
    }

    @Override
    public final Object get() {
        Object result = instance;
        // The fast path reads the volatile field without locking; only a miss takes the monitor
        // and checks again.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    Object current = instance;
                    // The monitor is reentrant, so the delegate may call back into this provider
                    // and store a value. A different result here then signals a cycle and throws,
                    // while the same result is accepted.
                    if (current != UNINITIALIZED && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    // the delegate is not used again once the value is cached
                    delegate = null;
                }
            }
        }
        return result;
    }
}
