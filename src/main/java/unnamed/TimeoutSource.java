/*
 * Wraps another MillisSource and stops its retries at a total timeout. The constructor rejects
 * negative timeouts, and sampleWithTimeout returns the delegate's config unless the sample's
 * timestamp plus the next delay would reach the limit.
 */
package unnamed;

public final class TimeoutSource implements MillisSource {
    public final long timeoutMillis;
    public final MillisSource delegate;

    public TimeoutSource(long timeoutMillis, MillisSource delegate) {
        DragCallback.checkArgument("Timeout must be non-negative.", timeoutMillis >= 0);
        this.timeoutMillis = timeoutMillis;
        this.delegate = delegate;
    }

    @Override // unnamed.MillisSource
    public final long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    @Override // unnamed.MillisSource
    public final RetryConfig sampleWithTimeout(SampleExtras extras) {
        RetryConfig retryConfig = this.delegate.sampleWithTimeout(extras);
        long timeout = this.timeoutMillis;
        // A timeout of 0 turns the cut-off off. For example, with a timeout of 1000 and a delay of
        // 300, a timestamp of 700 or more gives NO_RETRY, while 699 keeps the retry.
        if (timeout > 0 && extras.timestamp >= timeout - retryConfig.delayMillis) {
            return RetryConfig.NO_RETRY;
        }
        return retryConfig;
    }
}
