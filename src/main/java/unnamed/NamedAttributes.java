/*
 * Holds a changeable name with a fixed attribute map and integer flags; the constructor takes
 * flags last.
 */
package unnamed;

import java.util.Map;

public final class NamedAttributes {
    public String name;

    public final int flags;

    public final Map attributes;

    public NamedAttributes(String name, Map attributes, int flags) {
        this.name = name;
        this.flags = flags;
        this.attributes = attributes;
    }
}
