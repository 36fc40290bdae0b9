/*
 * Lists the authentication failure kinds, each enum constant carrying a readable label as its
 * error code plus an optional description and throwable.
 */
package unnamed;

public enum AuthErrorType {
    NETWORK_ERROR("Network error"),
    NOT_HANDLED("Not handled"),
    USER_CANCELLED("User cancelled"),
    REFRESH_TOKEN_LIMIT_REACHED("Refresh token limit reached"),
    ONE_AUTH_TOKEN_FETCH_FAILURE("OneAuth token fetch failure"),
    ACCESS_DENIED("Access Denied"),
    INVALID_TOKEN("Invalid token"),
    UNCONFIRMED_USER("Unconfirmed user"),
    AUTHTOKEN_INVALIDATED("Authtoken Invalidated"),
    SCOPE_ALREADY_ENHANCED("Scope already enhanced"),
    SCOPE_ENHANCEMENT_FAILED("Scope enhancement failed"),
    SEAMLESS_SCOPE_ENHANCEMENT_FAILED("Manual authentication needed"),
    NETWORK_ON_MAIN_THREAD("Network on main thread");

    /**
     * Each constant is a single shared instance, so setIamErrorCode and setIamErrorTrace change
     * the values that every holder of that constant sees afterwards.
     */
    private String iamErrorCode;
    private String iamErrorDescription;
    private Throwable iamErrorTrace;

    /**
     * The label passed with each constant becomes the initial error code, which both
     * getIamErrorCode and getErrorCode return.
     */
    AuthErrorType(String iamErrorCode) {
        this.iamErrorCode = iamErrorCode;
    }

    public final String getIamErrorCode() {
        return this.iamErrorCode;
    }

    public final String getIamErrorDescription() {
        return this.iamErrorDescription;
    }

    public final Throwable getIamErrorTrace() {
        return this.iamErrorTrace;
    }

    public final String getErrorCode() {
        return this.iamErrorCode;
    }

    public final void setIamErrorCode(String iamErrorCode) {
        this.iamErrorCode = iamErrorCode;
    }

    public final void setIamErrorTrace(Throwable th) {
        this.iamErrorTrace = th;
    }
}
