/*
 * Abstract task with a running flag and a timestamp, driven by start and stop.
 */
package unnamed;

public abstract class TimedTask extends SqliteSchemaCallback {
    public boolean running;
    public long timestamp;

    public abstract void start();

    public abstract void stop();
}
