/*
 * A failure state that carries the thrown error and passes Integer.MAX_VALUE to its base.
 */
package unnamed;

public final class ErrorState extends FailureBase {
    public final Throwable error;

    public ErrorState(Throwable error) {
        super(Integer.MAX_VALUE);
        this.error = error;
    }
}
