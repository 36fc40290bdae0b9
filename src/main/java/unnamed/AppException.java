/*
 * Abstract checked exception base; its three constructors hand a message, a cause, or both
 * unchanged to Exception.
 */
package unnamed;

public abstract class AppException extends Exception {
    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }

    public AppException(Throwable th) {
        super(th);
    }
}
