/*
 * Failure outcome holding a code, passed to the base class, and a cause that must be non-null.
 */
package unnamed;

public final class FailureResult extends FailureBase {
    public final Throwable cause;

    public FailureResult(int code, Throwable cause) {
        super(code);
        cause.getClass();
        this.cause = cause;
    }
}
