/*
 * Wraps a failure's throwable; toString shows the throwable's own text and throws if the exception
 * was null.
 */
package unnamed;

public final class FailureResult2 {
    public final Throwable exception;

    public FailureResult2(Throwable exception) {
        this.exception = exception;
    }

    public final String toString() {
        return this.exception.toString();
    }
}
