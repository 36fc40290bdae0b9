/*
 * Returns a cached value, computing it from the delegate once when value holds the UNINITIALIZED
 * sentinel. After that the delegate reference is dropped and later calls read the volatile field
 * directly.
 */
package unnamed;

public final class MemoizedSupplier implements ValueProvider {
    public static final Object UNINITIALIZED = new Object();
    public volatile AnimatorTargetHolder delegate;
    public volatile Object value;

    @Override
    public final Object get() {
        Object obj = this.value;
        if (obj == UNINITIALIZED) {
            AnimatorTargetHolder animatorTargetHolder = this.delegate;
            // A null delegate means another thread has already stored the value (value is written
            // before delegate is cleared), so the field is read again instead of returning the
            // stale sentinel.
            if (animatorTargetHolder == null) {
                return this.value;
            }
            obj = animatorTargetHolder.get();
            // Order matters: the value must be published before the delegate is nulled, or a
            // concurrent reader could still see the sentinel after finding no delegate.
            this.value = obj;
            this.delegate = null;
        }
        return obj;
    }
}
