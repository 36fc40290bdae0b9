/*
 * Wraps a Throwable as a failure result; toString shows only the exception's message.
 */
package unnamed;

public final class Failure extends CropMath {
    public final Throwable exception;

    public Failure(Throwable th) {
        this.exception = th;
    }

    public final String toString() {
        return "FAILURE (" + this.exception.getMessage() + ")";
    }
}
