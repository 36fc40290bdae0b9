/*
 * Retry strategy whose shouldRetry answers false for every cause, refusing a retry for any
 * failure.
 */
package unnamed;

public final class NonRetryableErrorPolicy extends RetryStrategy {
    @Override
    public final boolean shouldRetry(Throwable cause) {
        return false;
    }

    public NonRetryableErrorPolicy(ExecutionContext context, TaskContinuation continuation) {
        super(context, continuation);
    }
}
