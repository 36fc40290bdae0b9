/*
 * Declares one action that takes no arguments and returns nothing.
 */
package unnamed;

public interface Procedure {
    void run();
}
