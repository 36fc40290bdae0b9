/*
 * Maps each RegionCode ordinal to a switch label, 1 for AE, 2 for EU, 3 for IN and 0 for any other
 * constant, each entry guarded against NoSuchFieldError.
 */
package unnamed;

public abstract class RegionOrdinalMap {
    public static final int[] $SwitchMap$unnamed$RegionCode;

    static {
        int[] map = new int[RegionCode.values().length];
        try {
            map[RegionCode.AE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[RegionCode.EU.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[RegionCode.IN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$RegionCode = map;
    }
}
