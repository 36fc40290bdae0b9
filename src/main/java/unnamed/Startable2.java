/*
 * Declares a lifecycle contract with start, stop and release; the interface enforces no order of
 * calls.
 */
package unnamed;

public interface Startable2 {
    void start();

    void stop();

    void release();
}
