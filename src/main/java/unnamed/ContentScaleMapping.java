/*
 * Maps each PreviewScaleType constant to a switch key from 1 to 6 through its ordinal. Every write
 * is guarded by NoSuchFieldError, so a constant that is absent at run time leaves its slot at 0
 * and does not fail class initialisation.
 */
package unnamed;

public abstract class ContentScaleMapping {
    /**
     * Sized to the number of constants. A slot that is never assigned stays 0, which no switch
     * case matches.
     */
    public static final int[] $SwitchMap$unnamed$PreviewScaleType = new int[PreviewScaleType.values().length];

    static {
        try {
            $SwitchMap$unnamed$PreviewScaleType[PreviewScaleType.FIT_CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PreviewScaleType[PreviewScaleType.FILL_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PreviewScaleType[PreviewScaleType.FIT_END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PreviewScaleType[PreviewScaleType.FILL_END.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PreviewScaleType[PreviewScaleType.FIT_START.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PreviewScaleType[PreviewScaleType.FILL_START.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
