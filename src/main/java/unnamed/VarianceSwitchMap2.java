/*
 * Lookup table that turns each Variance constant's ordinal into 1, 2 or 3 for switch use; a
 * constant missing at runtime is skipped through NoSuchFieldError and leaves its slot at 0.
 */
package unnamed;

public abstract class VarianceSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$Variance;

    static {
        int[] map = new int[Variance.values().length];
        try {
            map[Variance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Variance.IN_VARIANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Variance.OUT_VARIANCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Variance = map;
    }
}
