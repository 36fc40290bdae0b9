/*
 * Abstract base for Policy implementations that adds no members yet.
 */
package unnamed;

public abstract class AbstractPolicy implements Policy {
}
