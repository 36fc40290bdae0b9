/*
 * Declares an empty abstract base type for subclasses to extend.
 */
package unnamed;

public abstract class BaseToken {
}
