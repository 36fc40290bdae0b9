/*
 * Maps each Direction2 ordinal to a switch label: LEFT to 1, RIGHT to 2 and any other constant to
 * 0; a missing constant is skipped through NoSuchFieldError.
 */
package unnamed;

public abstract class DirectionSwitchMap4 {
    public static final int[] $SwitchMap$unnamed$Direction2;

    static {
        int[] iArr = new int[Direction2.values().length];
        try {
            iArr[Direction2.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[Direction2.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$unnamed$Direction2 = iArr;
    }
}
