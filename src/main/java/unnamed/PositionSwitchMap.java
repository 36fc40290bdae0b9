/*
 * Maps LabelPosition ordinals to switch cases 1, 2 and 3; other positions stay 0, and each entry
 * is guarded against NoSuchFieldError.
 */
package unnamed;

public abstract class PositionSwitchMap {
    public static final int[] $SwitchMap$unnamed$LabelPosition;

    static {
        int[] is = new int[LabelPosition.values().length];
        try {
            is[LabelPosition.Left.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LabelPosition.Top.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LabelPosition.None.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LabelPosition = is;
    }
}
