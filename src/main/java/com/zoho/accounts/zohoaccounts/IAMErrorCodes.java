/*
 * Enumerates error codes, each with a fixed description. Codes are identified by the constant's
 * name through getName, not by the description; several constants share a description, such as
 * invalid_code with INVALID_OAUTHTOKEN and invalid_scope with INVALID_OAUTHSCOPE. Each constant
 * also holds a mutable trace for the exception behind its last report.
 */
package com.zoho.accounts.zohoaccounts;

/**
 * The error codes of the IAM server and of the SDK itself. The trace carries the exception that
 * caused the last report of a code, when there was one.
 */
public enum IAMErrorCodes {

    NETWORK_ERROR("Internet Interrupted"),
    OK("OK"),
    user_cancelled("User cancelled"),
    nodata("No data in redirection"),
    unauthorized_client("OAuth Client is Invalid"),
    invalid_client("Invalid Client ID (or) client Credentials did not match"),
    invalid_redirect_uri("Invalid Redirect Url configured"),
    invalid_client_secret("Client Secret did not match"),
    invalid_code("Code Expired (or) Invalid Refresh Token"),
    INVALID_OAUTHTOKEN("Code Expired (or) Invalid Refresh Token"),
    access_denied("Multiple requests failed with same Refresh Token"),
    invalid_scope("Invalid Scopes"),
    INVALID_OAUTHSCOPE("Invalid Scopes"),
    general_error("Something went wrong"),
    scope_enhancement_failed("Scope enhancement Failed"),
    remote_token_error("Error when getting remote token"),
    invalid_fcm_token("FCM token is invalid"),
    invalid_mobile_code("Refresh token revoked from web, Logout!"),
    no_user("No User present"),
    inactive_user("Inactive user"),
    inactive_refreshtoken("Refresh token is inactive"),
    unconfirmed_user("User is not confirmed"),
    invalid_grant("Invalid grant type"),
    token_limit_reached("Refresh token limit reached"),
    invalid_json_response("Invalid Json Response"),
    refresh_token_limit_reached("Limit for refresh token reached"),
    access_token_limit_reached("Limit for access token reached"),
    invalid_client_type("Invalid client type"),
    invalid_authtoken("Authtoken invalidated"),
    invalid_operation_type("Scope does has an invalid operation"),
    SSL_ERROR("SSL Handshake error"),
    scope_already_enhanced("Scope already enhanced in server"),
    one_auth_token_fetch_failure("Token fetch from OneAuth failed"),
    main_thread_exception("Network call on main thread"),
    iam_network_response_error("Request could not be built"),
    null_pointer_exception("No response"),
    invalid_external_url("Invalid external URL"),
    temp_token_not_available("Temp token not available"),
    no_pending_notification("No pending notification"),
    seamless_enhance_failed("Seamless scope enhancement failed"),
    no_device_lock_enrolled("No device lock or biometric is enrolled"),
    device_lock_authentication_failed("Device lock authentication failed"),
    user_change_dc("User changed the data centre"),
    user_feedback("User closed the sign-in to send feedback"),
    chrome_tab_dismissed("The sign-in tab was dismissed");

    private final String description;

    /**
     * This field is not final, and each constant is a single shared instance for the process. A
     * trace set by one caller is therefore seen by, and can be overwritten by, any other caller
     * reporting the same code.
     */
    private Throwable trace;

    IAMErrorCodes(String desc) {
        description = desc;
    }

    public final String getDescription() {
        return description;
    }

    /**
     * Returns the constant's own name, case included; for example it gives "user_change_dc" or
     * "NETWORK_ERROR", not the description.
     */
    public final String getName() {
        return name();
    }

    public final Throwable getTrace() {
        return trace;
    }

    public final void setTrace(Throwable trace) {
        this.trace = trace;
    }
}
