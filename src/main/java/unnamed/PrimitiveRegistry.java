/*
 * Process-wide store of constructor entries, each keyed by its key type paired with
 * TargetPrimitive; registration is copy-on-write, building a new snapshot from the current one and
 * publishing it through an AtomicReference.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

final class PrimitiveConstructorStore {
    public static final PrimitiveConstructorStore instance = new PrimitiveConstructorStore();
    public final AtomicReference registry;

    public PrimitiveConstructorStore() {
        RegistryBuilder builder = new RegistryBuilder(1);
        RegistrySnapshot snapshot = new RegistrySnapshot(builder);
        this.registry = new AtomicReference<>(snapshot);
    }

    /**
     * synchronized stops two registrations from both starting from the same old snapshot, which
     * would lose one of their entries.
     */
    public final synchronized void register(ConstructorEntry entry) throws GeneralSecurityException {
        RegistryBuilder builder = new RegistryBuilder((RegistrySnapshot) this.registry.get());
        HashMap constructors = builder.constructors;
        ConstructorKey key = new ConstructorKey(entry.keyType, TargetPrimitive.class);
        if (constructors.containsKey(key)) {
            ConstructorEntry existing = (ConstructorEntry) constructors.get(key);
            // Only the identical object may be registered again for a key; any other entry for
            // that key is passed to RegistryErrors.duplicate.
            if (!existing.equals(entry) || entry != existing) {
                RegistryErrors.duplicate(key, "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: ");
            }
        } else {
            constructors.put(key, entry);
        }
        this.registry.set(new RegistrySnapshot(builder));
    }
}
