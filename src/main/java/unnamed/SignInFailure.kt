package unnamed

/**
 * Why a sign-in or a token request failed, as the app's sign-in provider reports it
 * (OAuthLoginProvider.mapAuthError maps the sign-in SDK's error codes onto these). Each constant
 * is one shared instance, so the code and description set on it are those of the last failure.
 */
enum class SignInFailure(message: String) {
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
    SEAMLESS_SCOPE_ENHANCEMENT_FAILED("Seamless scope enhancement failed"),
    NETWORK_ON_MAIN_THREAD("Network on main thread");

    /** The sign-in SDK's error code, e.g. "access_denied"; starts as the message text. */
    var errorCode: String = message

    /** The sign-in SDK's description of the failure. */
    var errorDescription: String? = null

    /** What the sign-in SDK caught, if anything. */
    var throwable: Throwable? = null
}
