/*
 * Holds one raw-typed HashSet, created once when the class loads and reachable from anywhere in
 * the process.
 */
package unnamed;

import java.util.HashSet;

public final class SharedRegistry
{

    public static final HashSet registry;

    static
    {
        registry = new HashSet();
    }
}
