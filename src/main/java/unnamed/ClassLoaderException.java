/*
 * Unchecked exception that carries a message and, optionally, a cause.
 */
package unnamed;

public final class ClassLoaderException extends RuntimeException {
    public ClassLoaderException(String message) {
        super(message);
    }

    public ClassLoaderException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
