/*
 * Four error categories; UNKNOWN is declared first, so its ordinal is 0.
 */
package unnamed;

public enum ErrorType {
    UNKNOWN,
    NETWORK_ERROR,
    RESPONSE_ERROR,
    INVALID_DATA
}
