/*
 * Contract for a handle that exposes a value and can be released.
 */
package unnamed;

public interface TaskHandle {
    void release();
    Object getValue();
}
