/*
 * Abstract base type that adds no members of its own to AbstractParcelable.
 */
package unnamed;

public abstract class BaseComponent extends AbstractParcelable {}
