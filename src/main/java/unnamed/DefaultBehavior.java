/*
 * Concrete BaseResult subtype that adds no members of its own.
 */
package unnamed;

public final class DefaultBehavior extends BaseResult {
}
