/*
 * Forwards failure handling: a passes the throwable to p().C, r hands p() to the held job's t, and
 * q always returns true.
 */
package unnamed;

public final class ExceptionContinuation extends BaseCancellable implements g03 {
    public final dm8 job;

    public ExceptionContinuation(dm8 job) {
        this.job = job;
    }

    @Override
    public final boolean a(Throwable th) {
        return p().C(th);
    }

    @Override
    public final boolean q() {
        return true;
    }

    @Override
    public final void r(Throwable th) {
        this.job.t(p());
    }
}
