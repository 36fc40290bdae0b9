/*
 * Builds ordinal-to-case tables for switches over ItemType and Placement: each listed constant
 * maps to a case number counting from 1, and any other ordinal stays 0. Each entry is guarded
 * separately, so a missing constant leaves only its own slot at 0 instead of failing class
 * initialization.
 */
package unnamed;

// ordinal lookup tables for switches over ItemType and Placement
public abstract class EnumSwitchMaps2 {
    public static final int[] $SwitchMap$unnamed$ItemType;
    public static final int[] $SwitchMap$unnamed$Placement;

    static {
        int[] itemTypes = new int[ItemType.values().length];
        try {
            itemTypes[ItemType.Tag.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ItemType = itemTypes;
        int[] placements = new int[Placement.values().length];
        try {
            placements[Placement.Left.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            placements[Placement.Top.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            placements[Placement.None.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Placement = placements;
    }
}
