/*
 * Lookup table from ComparisonKind ordinal to switch case: AT_LEAST gives 1, EXACT 2, others 0; a
 * missing constant is skipped, leaving its entry 0.
 */
package unnamed;

public abstract class ComparisonSwitchMap {
    public static final int[] $SwitchMap$unnamed$ComparisonKind;

    static {
        int[] map = new int[ComparisonKind.values().length];
        try {
            map[ComparisonKind.AT_LEAST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ComparisonKind.EXACT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ComparisonKind = map;
    }
}
