/*
 * Holds one process-wide Registration in an AtomicReference, so reads and writes are atomic across
 * threads; it is null until set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public enum Registry {
    INSTANCE;

    private static final AtomicReference registered = new AtomicReference();

    public static Registration getRegistered() {
        return (Registration) registered.get();
    }

    public static void setRegistered(Registration value) {
        registered.set(value);
    }
}
