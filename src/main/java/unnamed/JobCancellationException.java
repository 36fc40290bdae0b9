/*
 * CancellationException carrying a job and an optional cause, with equality and hashing over
 * message, job and cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException implements vv3 {
    /**
     * Transient, so Java serialization skips it; a null job is treated as u7b.b in equals,
     * hashCode and toString.
     */
    public final transient ql8 job;

    public JobCancellationException(String message, Throwable th, dm8 job) {
        super(message);
        this.job = job;
        // A null cause is never passed to initCause.
        if (th != null) {
            initCause(th);
        }
    }

    @Override
    public final Throwable a() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof JobCancellationException)) {
                return false;
            }
            JobCancellationException jobCancellationException = (JobCancellationException) obj;
            // Null jobs on either side become u7b.b before comparing, so two instances with equal
            // message and cause but null jobs are equal.
            if (!ug8.p(jobCancellationException.getMessage(), getMessage())
                    || !ug8.p(jobCancellationException.job == null ? u7b.b : jobCancellationException.job, this.job == null ? u7b.b : this.job)
                    || !ug8.p(jobCancellationException.getCause(), getCause())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Throwable's constructor calls this override, so every instance carries an empty stack
        // trace.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final int hashCode() {
        String message = getMessage();
        int iHashCode = ((message.hashCode() * 31) + (this.job == null ? u7b.b : this.job).hashCode()) * 31;
        Throwable cause = getCause();
        return iHashCode + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + (this.job == null ? u7b.b : this.job);
    }
}
