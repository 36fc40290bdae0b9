/*
 * Maps each LengthUnit constant's ordinal to a fixed case number from 1 to 9, so switch code can
 * branch on stable numbers even if the enum's order changes.
 */
package unnamed;

public abstract class LengthUnitSwitchMap {

    /**
     * Sized to the number of LengthUnit constants; a slot left unassigned stays 0, which matches
     * no case number.
     */
    public static final int[] $SwitchMap$unnamed$LengthUnit = new int[LengthUnit.values().length];

    static {
        // Each assignment has its own NoSuchFieldError catch, so a constant missing from
        // LengthUnit at run time leaves its slot at 0 without stopping the other assignments. For
        // example, if px has ordinal 0, slot 0 holds 1.
        try {
            $SwitchMap$unnamed$LengthUnit[LengthUnit.px.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$LengthUnit[LengthUnit.em.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$LengthUnit[LengthUnit.ex.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$LengthUnit[LengthUnit.in.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$LengthUnit[LengthUnit.cm.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$LengthUnit[LengthUnit.mm.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$LengthUnit[LengthUnit.pt.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$LengthUnit[LengthUnit.pc.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$LengthUnit[LengthUnit.percent.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
