/*
 * Builds a table once, at class load, that maps LayoutPhase ordinals to the case numbers 1 to 4
 * used by switch statements on that enum.
 */
package unnamed;

public abstract class MeasurementTypeMapping {
    // Switch indices for the layout phases
    public static final int[] $SwitchMap$unnamed$LayoutPhase;

    static {
        int[] mapping = new int[LayoutPhase.values().length];
        // Each entry is guarded on its own, so a constant missing at run time leaves its slot at
        // 0, as are slots for phases not listed.
        try {
            mapping[LayoutPhase.LookaheadMeasurement.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LayoutPhase.LookaheadPlacement.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LayoutPhase.Measurement.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LayoutPhase.Placement.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$LayoutPhase = mapping;
    }
}
