/*
 * Base class for TimeSource decorators in which every method passes straight to the wrapped
 * delegate. isReady and isFinished are final. Subclasses may override sampleAt and getTimeNanos to
 * change what is sampled or reported.
 */
package unnamed;

public abstract class ForwardingSource implements TimeSource {
    public final TimeSource delegate;

    public ForwardingSource(TimeSource timeSource) {
        this.delegate = timeSource;
    }

    @Override // unnamed.TimeSource
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override // unnamed.TimeSource
    public SeekRange sampleAt(long j) {
        return this.delegate.sampleAt(j);
    }

    @Override // unnamed.TimeSource
    public final boolean isFinished() {
        return this.delegate.isFinished();
    }

    @Override // unnamed.TimeSource
    public long getTimeNanos() {
        return this.delegate.getTimeNanos();
    }
}
