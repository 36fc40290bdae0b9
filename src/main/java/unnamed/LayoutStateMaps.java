/*
 * Builds two static tables that map each enum constant's ordinal to a small case number.
 * LayoutState.Measuring maps to 1 and LayoutState.LayingOut to 2; UsageByParent.InMeasureBlock
 * maps to 1 and InLayoutBlock to 2. Constants not listed keep 0.
 */
package unnamed;

/**
 * Ordinal lookup tables for switches over {@link LayoutState} and {@link UsageByParent}.
 */
public abstract class LayoutStateMaps {
    public static final int[] $SwitchMap$unnamed$LayoutState;
    public static final int[] $SwitchMap$unnamed$UsageByParent;

    static {
        int[] is = new int[LayoutState.values().length];
        try {
            // If this constant is missing at run time, NoSuchFieldError is caught and its slot
            // stays 0 instead of class loading failing.
            is[LayoutState.Measuring.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LayoutState.LayingOut.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LayoutState = is;
        int[] is1 = new int[UsageByParent.values().length];
        try {
            is1[UsageByParent.InMeasureBlock.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[UsageByParent.InLayoutBlock.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$UsageByParent = is1;
    }
}
