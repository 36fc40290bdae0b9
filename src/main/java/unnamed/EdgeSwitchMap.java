/*
 * Maps each EdgePosition ordinal to a fixed case number from 1 to 6 so switch code can branch on
 * edges; slots not assigned keep 0.
 */
package unnamed;

public abstract class EdgeSwitchMap {
    public static final int[] $SwitchMap$unnamed$EdgePosition = new int[EdgePosition.values().length];

    static {
        // Each assignment is guarded on its own, so if a constant is absent at run time only its
        // slot stays 0 and the class still initialises.
        try {
            $SwitchMap$unnamed$EdgePosition[EdgePosition.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$EdgePosition[EdgePosition.START.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$EdgePosition[EdgePosition.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$EdgePosition[EdgePosition.END.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$EdgePosition[EdgePosition.TOP.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$EdgePosition[EdgePosition.BOTTOM.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
    }
}
