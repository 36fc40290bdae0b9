/*
 * Exposes one raw-typed ConcurrentHashMap, created empty, as a public final cache field.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentRegistry {
    public final ConcurrentHashMap cache = new ConcurrentHashMap<>();
}
