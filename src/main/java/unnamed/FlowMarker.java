/*
 * Declares no members of its own and only extends ImageProxy2 as a tagging type.
 */
package unnamed;

public interface FlowMarker extends ImageProxy2 {
}
