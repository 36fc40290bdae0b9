/*
 * Pairs an initially empty AtomicReference with a HashStore created with argument 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicHolder2 {
    public final AtomicReference atomicReference = new AtomicReference<>();
    public final HashStore state = new HashStore(0);
}
