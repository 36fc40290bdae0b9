/*
 * Builds, once at class load, an int array indexed by ConstraintType ordinal whose entries 1 to 20
 * are the labels a switch over the enum compares against. Each assignment sits in its own try
 * block that catches NoSuchFieldError. A constant missing at run time therefore leaves only its
 * own slot unset, and the other mappings still load.
 */
package unnamed;

// Maps ConstraintType values to the case numbers used by switch statements.
public abstract class ConstraintTypeMapping {
    /**
     * Sized from values() so every ordinal has a slot. Any slot that is never assigned keeps the
     * array default 0, which no label here uses, so that constant takes a switch's default branch.
     */
    public static final int[] $SwitchMap$unnamed$ConstraintType = new int[ConstraintType.values().length];

    static {
        // Labels are fixed by this block, not by ordinal: reordering the enum's constants moves
        // their indexes but keeps each constant's label.
        try {
            // If LEFT_TO_LEFT were absent at run time, the field access would throw
            // NoSuchFieldError, the catch would swallow it and the slot would stay 0.
            $SwitchMap$unnamed$ConstraintType[ConstraintType.LEFT_TO_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConstraintType[ConstraintType.LEFT_TO_RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConstraintType[ConstraintType.RIGHT_TO_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConstraintType[ConstraintType.RIGHT_TO_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConstraintType[ConstraintType.START_TO_START.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConstraintType[ConstraintType.START_TO_END.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConstraintType[ConstraintType.END_TO_START.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConstraintType[ConstraintType.END_TO_END.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConstraintType[ConstraintType.TOP_TO_TOP.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConstraintType[ConstraintType.TOP_TO_BOTTOM.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConstraintType[ConstraintType.TOP_TO_BASELINE.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConstraintType[ConstraintType.BOTTOM_TO_TOP.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConstraintType[ConstraintType.BOTTOM_TO_BOTTOM.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConstraintType[ConstraintType.BOTTOM_TO_BASELINE.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConstraintType[ConstraintType.BASELINE_TO_BOTTOM.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConstraintType[ConstraintType.BASELINE_TO_TOP.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConstraintType[ConstraintType.BASELINE_TO_BASELINE.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConstraintType[ConstraintType.CIRCULAR_CONSTRAINT.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConstraintType[ConstraintType.CENTER_HORIZONTALLY.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConstraintType[ConstraintType.CENTER_VERTICALLY.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {}
    }
}
