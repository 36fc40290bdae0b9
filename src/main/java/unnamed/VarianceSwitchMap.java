/*
 * Lookup table from each TypeVariance ordinal to a switch label: INVARIANT 1, IN 2, OUT 3. Each
 * assignment catches NoSuchFieldError, so a constant missing at run time leaves its slot 0.
 */
package unnamed;

public abstract class VarianceSwitchMap {
    public static final int[] $SwitchMap$unnamed$TypeVariance;

    static {
        int[] map = new int[TypeVariance.values().length];
        try {
            map[TypeVariance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TypeVariance.IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[TypeVariance.OUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TypeVariance = map;
    }
}
