/*
 * Maps each DimensionBehaviour ordinal to a fixed case number, 1 to 4 for FIXED, WRAP_CONTENT,
 * MATCH_PARENT and MATCH_CONSTRAINT, so a switch keeps working if the enum is reordered. Each slot
 * is set in its own try, so a constant missing at run time leaves only its slot at 0.
 */
package unnamed;

public abstract class LayoutSizeSwitchMap {
    public static final int[] $SwitchMap$unnamed$DimensionBehaviour = new int[DimensionBehaviour.values().length];

    static {
        try {
            $SwitchMap$unnamed$DimensionBehaviour[DimensionBehaviour.FIXED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DimensionBehaviour[DimensionBehaviour.WRAP_CONTENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DimensionBehaviour[DimensionBehaviour.MATCH_PARENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DimensionBehaviour[DimensionBehaviour.MATCH_CONSTRAINT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }

    public LayoutSizeSwitchMap() {
    }
}
