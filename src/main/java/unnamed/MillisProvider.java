/*
 * Wraps a fixed millisecond value, which getMillis returns unchanged, and maps extras to a retry
 * policy: type 1 gives NO_RETRY and every other type gives DELAYED_RETRY.
 */
package unnamed;

public final class MillisProvider implements MillisSource {
   public final long millis;

   public MillisProvider(long millis) {
      this.millis = millis;
   }

   @Override
   public final long getMillis() {
      return this.millis;
   }

   @Override
   public final RetryConfig toResult(SampleExtras extras) {
      RetryConfig result;
      if (extras.type == 1) {
         result = RetryConfig.NO_RETRY;
      } else {
         result = RetryConfig.DELAYED_RETRY;
      }

      return result;
   }
}
