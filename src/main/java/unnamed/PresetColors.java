/*
 * Two shared CompositePredicate constants, built once in the static initializer from
 * PresetSources.primary and PresetSources.secondary. A null source makes class initialization
 * fail.
 */
package unnamed;

import java.util.Objects;

public abstract class PresetColors {

    public static final CompositePredicate PRIMARY_PRESET;
    public static final CompositePredicate SECONDARY_PRESET;
    
    static {
        PRIMARY_PRESET = new CompositePredicate(Objects.requireNonNull(PresetSources.primary));
        SECONDARY_PRESET = new CompositePredicate(Objects.requireNonNull(PresetSources.secondary));
    }
}
