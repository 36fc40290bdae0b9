/*
 * Checked exception that carries a numeric error code along with its message and cause.
 */
package unnamed;

public final class CodedException extends Exception {
    public final int errorCode;

    public CodedException(String message, int errorCode2, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode2;
    }
}
