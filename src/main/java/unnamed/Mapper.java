/*
 * Single-method contract that maps a TaskContext to an arbitrary result object.
 */
package unnamed;

public interface Mapper {
    Object map(TaskContext context);

}
