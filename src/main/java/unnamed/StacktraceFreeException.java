/*
 * Throwable holding only a message; fillInStackTrace returns itself, so no stack trace is
 * captured.
 */
package unnamed;

public final class StacktraceFreeException extends Throwable {

    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }

    public StacktraceFreeException(String message) {
        super(message);
    }
}
