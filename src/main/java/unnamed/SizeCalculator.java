/*
 * Declares one method mapping a size, constraint and text direction to an int.
 */
package unnamed;

public interface SizeCalculator {
    int measureSize(int size, int constraint, TextDirection direction);
}
