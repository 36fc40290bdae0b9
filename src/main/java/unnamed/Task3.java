/*
 * Single-method task whose execute takes no arguments and returns nothing.
 */
package unnamed;

public interface Task3 {

    void execute();
}
