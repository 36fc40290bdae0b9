/*
 * Declares an abstract FilterOption implementation that adds no members of its own.
 */
package unnamed;

public abstract class AbstractAdapter implements FilterOption {
}
