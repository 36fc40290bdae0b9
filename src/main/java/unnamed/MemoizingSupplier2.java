/*
 * Calls the wrapped supplier until one call succeeds, then keeps returning the stored value.
 */
package unnamed;

public final class MemoizingSupplier2 implements ValueSupplier {

    public final Object lock = new Object();
    public volatile ValueSupplier delegate;
    public Object value;

    public MemoizingSupplier2(ValueSupplier valueSupplier) {
        this.delegate = valueSupplier;
    }

    public final Object get() {
        ValueSupplier valueSupplier = this.delegate;
        if (valueSupplier != null) {
            synchronized (this.lock) {
                // The second check under the lock keeps two racing callers from both running the
                // supplier, and clearing delegate after storing value lets later calls skip the
                // lock. If get throws, delegate stays set and the next call tries again.
                if (this.delegate != null) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    this.delegate = null;
                    return obj;
                }
            }
        }
        return this.value;
    }

    public final String toString() {
        Object supplier = this.delegate;
        if (supplier == null) {
            supplier = "<supplier that returned " + this.value + ">";
        }
        return "Suppliers.memoize(" + supplier + ")";
    }
}
