/*
 * Marker type that implements RowFormat and has no members of its own.
 */
package unnamed;

public final class PlaceholderMarker implements RowFormat {
}
