/*
 * Declares an abstract BasePlaceholder subtype that adds no members of its own.
 */
package unnamed;

public abstract class AbstractPlaceholderBase extends BasePlaceholder {
}
