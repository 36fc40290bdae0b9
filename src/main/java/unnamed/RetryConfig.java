/*
 * Holds a retry policy: whether to retry, the delay before retrying in milliseconds, and whether
 * to complete without failure; the shared presets are built once in the static block.
 */
package unnamed;

public final class RetryConfig {

    public static final RetryConfig NO_RETRY;

    public static final RetryConfig DELAYED_RETRY;

    public static final RetryConfig COMPLETE_WITHOUT_FAILURE;

    public final boolean completeWithoutFailure;

    public final long delayMillis;

    public final boolean shouldRetry;

    public RetryConfig(long delayMillis, boolean shouldRetry, boolean completeWithoutFailure) {
        this.shouldRetry = shouldRetry;
        this.delayMillis = delayMillis;
        // Retrying and completing without failure exclude each other: this pairing is checked
        // through DragCallback.check with the given message.
        if (completeWithoutFailure) {
            DragCallback.check("shouldRetry must be false when completeWithoutFailure is set to true", !shouldRetry);
        }
        this.completeWithoutFailure = completeWithoutFailure;
    }

    static {
        NO_RETRY = new RetryConfig(0L, false, false);
        DELAYED_RETRY = new RetryConfig(500L, true, false);
        new RetryConfig(100L, true, false);
        COMPLETE_WITHOUT_FAILURE = new RetryConfig(0L, false, true);
    }
}
