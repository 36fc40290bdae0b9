/*
 * Maps DirectionKind ordinals to case numbers, Ltr to 1 and Rtl to 2, filling a local array before
 * publishing it to the static field.
 */
package unnamed;

public abstract class TextDirectionSwitchMap {
    public static final int[] $SwitchMap$unnamed$DirectionKind;

    static {
        int[] values = new int[DirectionKind.values().length];
        try {
            values[DirectionKind.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[DirectionKind.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$DirectionKind = values;
    }
}
