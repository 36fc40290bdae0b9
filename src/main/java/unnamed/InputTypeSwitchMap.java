/*
 * Builds a lookup table from InputTypeEnum ordinals to the case numbers 1 to 5, for SINGLE_LINE,
 * NUMBER, PASSWORD, DROPDOWN and CHECKBOXES. Any other constant keeps slot value 0.
 */
package unnamed;

public abstract class InputTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$InputTypeEnum;

    static {
        int[] iArr = new int[InputTypeEnum.values().length];
        // Swallowing NoSuchFieldError means a constant missing at run time leaves its slot at 0
        // instead of failing class initialisation.
        try {
            iArr[InputTypeEnum.SINGLE_LINE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[InputTypeEnum.NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[InputTypeEnum.PASSWORD.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[InputTypeEnum.DROPDOWN.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[InputTypeEnum.CHECKBOXES.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$unnamed$InputTypeEnum = iArr;
    }
}
