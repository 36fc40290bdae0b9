/*
 * A weak reference to an object, adding nothing to WeakReference itself.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakObjectReference extends WeakReference {
    public WeakObjectReference(Object referent) {
        super(referent);
    }
}
