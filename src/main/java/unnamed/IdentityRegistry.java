/*
 * A single shared instance holds an IdentityHashMap, which matches keys by reference rather than
 * by equals.
 */
package unnamed;

import java.util.IdentityHashMap;

public final class IdentityRegistry {
    public static final IdentityRegistry instance = new IdentityRegistry();
    public final IdentityHashMap entries = new IdentityHashMap();
}
