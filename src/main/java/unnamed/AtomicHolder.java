/*
 * An AtomicReference subclass that also carries a separate, freely writable payload field.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicHolder extends AtomicReference {
    public Object payload;
}
