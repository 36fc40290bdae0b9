/*
 * Immutable holder of two maps used as a FilterOption; the constructor's getClass() calls reject a
 * null for either map.
 */
package unnamed;

import java.util.Map;

public final class DualMapHolder implements FilterOption {
    public final Map primary;
    public final Map secondary;

    public DualMapHolder(Map primary, Map secondary) {
        primary.getClass();
        secondary.getClass();
        this.primary = primary;
        this.secondary = secondary;
    }
}
