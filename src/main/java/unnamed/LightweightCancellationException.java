/*
 * CancellationException that never captures the call stack: fillInStackTrace sets an empty trace
 * and returns this.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class LightweightCancellationException extends CancellationException {
    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    public LightweightCancellationException(String message) {
        super(message);
    }
}
