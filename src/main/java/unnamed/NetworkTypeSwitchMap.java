/*
 * Maps the ordinals of METERED, UNMETERED and NOT_ROAMING to 1, 2 and 3, leaving other o1b
 * constants at 0. A NoSuchFieldError skips that entry.
 */
package unnamed;

public abstract class NetworkTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$o1b;

    static {
        int[] map = new int[o1b.values().length];
        try {
            map[o1b.METERED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[o1b.UNMETERED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[o1b.NOT_ROAMING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$o1b = map;
    }
}
