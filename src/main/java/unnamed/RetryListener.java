/*
 * Callback contract for scheduling retries, setting deadlines and deciding whether to retry at a
 * given input position.
 */
package unnamed;

public interface RetryListener {

  void scheduleRetry(int retryIndex, long retryDelayMs);

  void setDeadline(long deadline);

  boolean shouldRetry(ExtractorInput input, long currentPositionBytes);
}
