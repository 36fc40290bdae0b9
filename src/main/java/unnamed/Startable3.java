/*
 * Interface for components that can be started and stopped.
 */
package unnamed;

public interface Startable3 {
    void start();

    void stop();
}
