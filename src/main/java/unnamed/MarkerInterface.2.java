/*
 * Declares no members of its own; it only extends MarkerBase, so implementers carry that type.
 */
package unnamed;

public interface MarkerInterface extends MarkerBase {
}
