/*
 * Forwards a cause derived by n from the job returned by p to the stored continuation, skipping a
 * when z holds and m on its d field returns true.
 */
package unnamed;

public final class CancellableResumeHandler extends tl8 {
    public final km2 continuation;

    public CancellableResumeHandler(km2 cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final boolean q() {
        return true;
    }

    @Override
    public final void r(Throwable cause) {
        dm8 job = p();
        km2 cancellableContinuation = this.continuation;
        Throwable cancellationCause = cancellableContinuation.n(job);
        if (!cancellableContinuation.z() || !((n35) cancellableContinuation.d).m(cancellationCause)) {
            cancellableContinuation.a(cancellationCause);
            // z is checked again after a, and l runs only while it stays false.
            if (!cancellableContinuation.z()) {
                cancellableContinuation.l();
            }
        }
    }
}
