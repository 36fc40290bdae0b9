/*
 * Holds a single Throwable in a final field so a failure can be passed around as a value.
 */
package unnamed;

public final class FailedResult {
    public final Throwable throwable;

    public FailedResult(Throwable th) {
        this.throwable = th;
    }
}
