/*
 * Maps LayoutType ordinals to switch case numbers: DesignStudioFlexBox to 1, IntrinsicMultiMeasure
 * to 2 and any other constant to 0. A constant that is absent is skipped by catching
 * NoSuchFieldError.
 */
package unnamed;

public abstract class LayoutTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$LayoutType;

    static {
        int[] iArr = new int[LayoutType.values().length];
        try {
            iArr[LayoutType.DesignStudioFlexBox.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[LayoutType.IntrinsicMultiMeasure.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$unnamed$LayoutType = iArr;
    }
}
