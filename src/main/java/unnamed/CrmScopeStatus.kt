package unnamed

/**
 * How a token request or a CRM scope enhancement ended, as the app's screens see it
 * (AuthManager.mapTokenError maps the sign-in provider's failures onto these). Each constant is one
 * shared instance, so the message and code set on it are those of the last mapping.
 */
enum class CrmScopeStatus(var message: String?) {
    NETWORK_ERROR("Network error"),
    INVALID_TOKEN("Invalid token"),
    NOT_HANDLED("Not handled"),
    NETWORK_ON_MAIN_THREAD("Network on main thread"),
    USER_CANCELLED("User cancelled"),
    SCOPE_ALREADY_ENHANCED("Scope already enhanced"),
    SCOPE_ENHANCEMENT_FAILED("Scope enhancement failed"),
    ACCESS_DENIED("Access Denied"),
    SEAMLESS_SCOPE_ENHANCEMENT_FAILED("Seamless scope enhancement failed"),
    NO_TOKEN_RECEIVED("No token received");

    /** The sign-in SDK's error code behind the status, when there was one. */
    var code: String? = null
}
