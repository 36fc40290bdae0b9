/*
 * Final subclass of BaseType that adds no members and inherits all behavior.
 */
package unnamed;

public final class ExtendedBase extends BaseType {
}
