/*
 * Outcome categories: success, several kinds of error, and unknown.
 */
package unnamed;

public enum ResultCode {
    SUCCESS,
    ERROR_OCCURRED,
    API_ERROR,
    INVALID_TOKEN,
    NETWORK_ERROR,
    PARAM_ERROR,
    INTERNAL_ERROR,
    UNKNOWN,
    GENERAL_ERROR,
}
