/*
 * Marker interface that adds no members to the SourceProvider3 contract.
 */
package unnamed;

public interface CompositeMarker extends SourceProvider3 {
}
