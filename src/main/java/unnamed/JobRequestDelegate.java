/*
 * Wraps a ChainSeed job so that equality, hash code and printed form depend on that job alone.
 */
package unnamed;

public final class JobRequestDelegate implements ComponentLifecycle {
    public final ChainSeed job;

    public JobRequestDelegate(final ChainSeed job) {
        this.job = job;
    }

    @Override
    public boolean equals(final Object o) {
        if (o instanceof JobRequestDelegate) {
            final ChainSeed job = ((JobRequestDelegate) o).job;
            // The job field is compared by calling equals on it directly, so it has to be
            // non-null.
            if (this.job.equals(job)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return job.hashCode();
    }

    @Override
    public String toString() {
        return "BaseRequestDelegate(job=" + job + ')';
    }
}
