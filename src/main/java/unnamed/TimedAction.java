/*
 * Abstract action run by perform, carrying start and end times.
 */
package unnamed;

public abstract class TimedAction {
    public long startTime;
    public long endTime;

    public abstract void perform();
}
