/*
 * Contract for something that reports whether it runs and can shut down.
 */
package unnamed;

public interface ExecutorLifecycle {
    boolean isRunning();

    void shutdown();
}
