/*
 * Runnable base that carries a mutable scheduled time and a flag telling whether it repeats.
 */
package unnamed;

public abstract class ScheduledRunnable implements Runnable {
    public long scheduledTime;
    public boolean isRepeating;

    public ScheduledRunnable(long scheduledTime, boolean isRepeating) {
        this.scheduledTime = scheduledTime;
        this.isRepeating = isRepeating;
    }
}
