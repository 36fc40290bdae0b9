/*
 * Marker interface with no members; implementing types are tagged by their type alone.
 */
package unnamed;

public interface ViewerMarker {}
