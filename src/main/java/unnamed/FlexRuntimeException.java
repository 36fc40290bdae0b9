/*
 * Unchecked exception that carries a message and, optionally, the throwable that caused it.
 */
package unnamed;

public final class FlexRuntimeException extends RuntimeException {
    public FlexRuntimeException(String message) {
        super(message);
    }

    public FlexRuntimeException(String msg, Throwable th) {
        super(msg, th);
    }
}
