/*
 * Holds a HashStore, an initially empty AtomicReference, and a shared placeholder TypeInfo built
 * entirely from Object.class with a single adapter factory.
 */
package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ReflectionCache {
    public final HashStore lock = new HashStore(0);
    public final AtomicReference cache = new AtomicReference();
    public static final TypeInfo PLACEHOLDER = new TypeInfo(Object.class, Object.class, Object.class, Collections.singletonList(new TypeAdapterFactory(Object.class, Object.class, Object.class, Collections.EMPTY_LIST, new ApiRequestHandler(9), null)), null);
}
