/*
 * Lookup table from a PeriodUnit ordinal to a case number: WEEK is 1, DAY 2, MONTH 3, and any
 * other constant 0. A constant absent at run time is skipped by its NoSuchFieldError catch.
 */
package unnamed;

public abstract class PeriodUnitSwitchMap {
    public static final int[] $SwitchMap$unnamed$PeriodUnit;

    static {
        int[] iArr = new int[PeriodUnit.values().length];
        try {
            iArr[PeriodUnit.WEEK.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PeriodUnit.DAY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[PeriodUnit.MONTH.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$unnamed$PeriodUnit = iArr;
    }
}
