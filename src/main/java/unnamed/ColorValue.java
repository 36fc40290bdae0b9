/*
 * Declares no members of its own and only extends BaseFunction.
 */
package unnamed;

public interface ColorValue extends BaseFunction {
}
