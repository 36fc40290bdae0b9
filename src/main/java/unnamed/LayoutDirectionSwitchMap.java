/*
 * Maps each LayoutDirection ordinal to a switch case number: Ltr gives 1, Rtl gives 2 and any
 * other ordinal stays 0. A missing constant is skipped.
 */
package unnamed;

public abstract class LayoutDirectionSwitchMap {
    public static final int[] $SwitchMap$unnamed$LayoutDirection;

    static {
        int[] is = new int[LayoutDirection.values().length];
        try {
            is[LayoutDirection.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LayoutDirection.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LayoutDirection = is;
    }
}
