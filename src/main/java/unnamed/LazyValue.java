/*
 * Computes a value on first request with a supplied initializer, then caches it.
 * OutputType.INSTANCE marks the unset state, so null is a valid cached result. Reads go through
 * the volatile field without locking, and the lock is taken only while the value is still unset.
 */
package unnamed;

import java.io.Serializable;

public final class LazyValue implements OnDemandValue, Serializable {
    public Function0 initializer;
    public volatile Object value;
    public final Object lock;

    public LazyValue(Function0 function0) {
        function0.getClass();
        this.initializer = function0;
        this.value = OutputType.INSTANCE;
        this.lock = this;
    }

    @Override
    public final Object getValue() {
        Object obj;
        Object obj2 = this.value;
        OutputType monthTypeSale = OutputType.INSTANCE;
        if (obj2 != monthTypeSale) {
            return obj2;
        }
        // Rechecks under the lock so concurrent first callers run the initializer only once.
        synchronized (this.lock) {
            obj = this.value;
            if (obj == monthTypeSale) {
                Function0 function0 = this.initializer;
                function0.getClass();
                obj = function0.invoke();
                this.value = obj;
                // Drops the initializer after use so whatever it captures can be collected.
                this.initializer = null;
            }
        }
        return obj;
    }

    @Override
    public final boolean isInitialized() {
        return this.value != OutputType.INSTANCE;
    }

    @Override
    public final String toString() {
        // Checks first so printing never forces initialization.
        if (!isInitialized()) {
            return "Lazy value not initialized yet.";
        }
        return String.valueOf(getValue());
    }
}
