/*
 * Callback pair for timed progress: onTick receives a time value, and onFinish signals the end.
 */
package unnamed;

public interface TimeTickListener {
    void onFinish();

    void onTick(long time);
}
