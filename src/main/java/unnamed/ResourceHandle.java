/*
 * Single-method contract: implementers release what they hold when close is invoked.
 */
package unnamed;

public interface ResourceHandle {
    void close();
}
