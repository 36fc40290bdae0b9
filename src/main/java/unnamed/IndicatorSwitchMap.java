/*
 * Maps IndicatorType ordinals to switch case numbers 1 and 2; other types stay 0, and a constant
 * missing at run time is skipped.
 */
package unnamed;

public abstract class IndicatorSwitchMap {
    public static final int[] $SwitchMap$unnamed$IndicatorType;

    static {
        int[] iArr = new int[IndicatorType.values().length];
        try {
            iArr[IndicatorType.ExpandIndicator.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[IndicatorType.ExpandOrCollapseIndicator.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$IndicatorType = iArr;
    }
}
