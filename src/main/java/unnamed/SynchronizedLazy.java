/*
 * A thread-safe lazy value using double-checked locking. The sentinel lets a null result be
 * cached, and the volatile fields publish the computed value.
 */
package unnamed;

public final class SynchronizedLazy implements LazyValue {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object value = UNINITIALIZED;
    public volatile LazyValue initializer;

    public SynchronizedLazy(LazyValue computeFn) {
        this.initializer = computeFn;
    }

    @Override
    public final Object get() {
        Object obj = this.value;
        Object empty = UNINITIALIZED;
        if (obj != empty) {
            return obj;
        }
        synchronized (this) {
            Object obj2 = this.value;
            if (obj2 == empty) {
                obj2 = this.initializer.get();
                this.value = obj2;
                // The initializer is released once the value is stored, so whatever it captured
                // can be freed.
                this.initializer = null;
            }
            return obj2;
        }
    }
}
