/*
 * A three-state conversion outcome: unknown, success, or conversion error.
 */
package unnamed;

public enum ConversionResult {
    UNKNOWN,
    SUCCESS,
    ERROR_CONVERSION;

    private ConversionResult() {
    }
}
