/*
 * Fills the AnchorSide table once, at class load, giving Left, Top and None the case numbers 1, 2
 * and 3. A constant missing at run time is skipped, and its slot stays 0.
 */
package unnamed;

public abstract class AnchorSideSwitchMap {
    // Ordinal-to-case table for switches over AnchorSide.
    public static final int[] $SwitchMap$unnamed$AnchorSide;

    static {
        int[] ordinals = new int[AnchorSide.values().length];
        try {
            ordinals[AnchorSide.Left.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[AnchorSide.Top.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[AnchorSide.None.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$AnchorSide = ordinals;
    }
}
