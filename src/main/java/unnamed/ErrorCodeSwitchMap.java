/*
 * Lookup table from ErrorCode ordinals to case numbers: invalid_mobile_code 1,
 * inactive_refreshtoken 2, unconfirmed_user 3, every other constant 0. A constant absent at
 * runtime is skipped by its NoSuchFieldError catch instead of failing class initialization.
 */
package unnamed;

public abstract class ErrorCodeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ErrorCode;

    static {
        int[] iArr = new int[ErrorCode.values().length];
        try {
            iArr[ErrorCode.invalid_mobile_code.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ErrorCode.inactive_refreshtoken.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ErrorCode.unconfirmed_user.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ErrorCode = iArr;
    }
}
