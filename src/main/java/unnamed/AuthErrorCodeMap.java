/*
 * Builds a lookup table from each ErrorCode constant's ordinal to a fixed case number, 1 through
 * 14 in the order listed below, so a switch can branch on the small number instead of the
 * constant. Constants not listed keep the default 0.
 */
package unnamed;

public abstract class AuthErrorCodeMap {
    /**
     * Indexed by ErrorCode.ordinal(); for example, NETWORK_ERROR's slot holds 2 and
     * invalid_authtoken's slot holds 9.
     */
    public static final int[] $SwitchMap$unnamed$ErrorCode;

    static {
        // Sized from values() so every constant has a slot, and any slot left unset reads as 0.
        int[] codeMap = new int[ErrorCode.values().length];
        // Each assignment has its own try so that a constant missing from ErrorCode at run time
        // raises NoSuchFieldError, which is swallowed; only that slot stays 0 and the rest are
        // still filled.
        try {
            codeMap[ErrorCode.user_cancelled.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            codeMap[ErrorCode.NETWORK_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            codeMap[ErrorCode.INVALID_OAUTHTOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            codeMap[ErrorCode.invalid_mobile_code.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            codeMap[ErrorCode.no_user.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            codeMap[ErrorCode.refresh_token_limit_reached.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            codeMap[ErrorCode.one_auth_token_fetch_failure.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            codeMap[ErrorCode.unconfirmed_user.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            codeMap[ErrorCode.invalid_authtoken.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            codeMap[ErrorCode.scope_already_enhanced.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            codeMap[ErrorCode.scope_enhancement_failed.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            codeMap[ErrorCode.main_thread_exception.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            codeMap[ErrorCode.access_denied.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            codeMap[ErrorCode.seamless_enhance_failed.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ErrorCode = codeMap;
    }
}
