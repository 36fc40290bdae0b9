/*
 * Declares a single close operation for releasing a resource.
 */
package unnamed;

public interface Releasable {
    void close();
}
