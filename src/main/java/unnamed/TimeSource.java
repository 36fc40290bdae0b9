/*
 * Reports time in nanoseconds and seek ranges for a given time; isReady is false unless
 * overridden.
 */
package unnamed;

public interface TimeSource {

   default boolean isReady() {
      return false;
   }

   SeekRange sampleAt(long timeNanos);

   boolean isFinished();

   long getTimeNanos();
}
