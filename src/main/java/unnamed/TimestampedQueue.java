/*
 * Contract for scheduling actions at UTC millisecond times and clearing them.
 */
package unnamed;

public interface TimestampedQueue {
    void clear();

    void schedule(long timeUtcMs, ScheduledAction action);
}
