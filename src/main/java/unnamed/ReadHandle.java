/*
 * Completion helpers over a PendingContinuation that the implementer supplies. resume always
 * completes with Unit, and error exposes a Throwable to the implementer's callers.
 */
package unnamed;

public interface ReadHandle extends Completable {
    // Resumes with a failure when an error is given, otherwise with Unit.
    default void resumeWithException(Throwable th) {
        PendingContinuation continuation = continuation();
        Object result;
        if (th != null) {
            result = new FailureResult(th);
        } else {
            result = UnitValue.INSTANCE;
        }
        // Failure and success go through the same resumeWith call, distinguished only by the
        // wrapper.
        continuation.resumeWith(result);
    }

    default void resume() {
        PendingContinuation continuation = continuation();
        continuation.resumeWith(UnitValue.INSTANCE);
    }

    Throwable error();

    /**
     * Each default method fetches the continuation afresh rather than caching it.
     */
    PendingContinuation continuation();
}
