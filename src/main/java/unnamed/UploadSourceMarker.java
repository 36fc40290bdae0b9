/*
 * Declares an Item subtype that adds no members of its own.
 */
package unnamed;

public interface UploadSourceMarker extends Item {
}
