/*
 * Maps ModeType ordinals to switch labels: NONE gets 1 and every other slot stays 0. A missing
 * constant is ignored.
 */
package unnamed;

public abstract class ModeTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ModeType;

    static {
        int[] map = new int[ModeType.values().length];
        try {
            map[ModeType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ModeType = map;
    }
}
