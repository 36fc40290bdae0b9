/*
 * Runtime exception that records an ErrorOrigin along with the wrapped cause. super(cause) also
 * makes the message the cause's toString, and getCause returns the stored field.
 */
package unnamed;

public final class WrappedRuntimeException extends RuntimeException {

    public final ErrorOrigin source;
    public final Throwable cause;

    public WrappedRuntimeException(ErrorOrigin source, Throwable cause) {
        super(cause);
        this.source = source;
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
