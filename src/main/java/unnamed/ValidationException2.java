/*
 * Checked exception type with no members of its own, only the implicit constructor.
 */
package unnamed;

public final class ValidationException2 extends Exception {
}
