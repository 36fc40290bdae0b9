/*
 * Checked exception that carries an integer error code for the caller to inspect.
 */
package unnamed;

public final class PlayServicesNotAvailableException extends Exception {
    public final int errorCode;

    public PlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
