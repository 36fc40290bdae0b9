/*
 * Declares a name and an integer type for implementers to report.
 */
package unnamed;

public interface NamedTyped {
    String getName();

    int getType();
}
