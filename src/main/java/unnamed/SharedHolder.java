/*
 * Holds a single static AtomicReference, starting as null, for cross-thread sharing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SharedHolder {

    public static final AtomicReference sharedReference = new AtomicReference(null);
}
