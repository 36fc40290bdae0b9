/*
 * Wraps a Map as a FilterOption, throwing NullPointerException at construction on null.
 */
package unnamed;

import java.util.Map;

public final class MapBackedImpl implements FilterOption {
    public final Map entries;

    public MapBackedImpl(Map entries) {
        entries.getClass();
        this.entries = entries;
    }
}
