/*
 * Abstract subclass of BasePlaceholder that declares no members of its own.
 */
package unnamed;

public abstract class AbstractPlaceholder extends BasePlaceholder {
}
