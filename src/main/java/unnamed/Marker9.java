/*
 * Declares no members; implementing types carry only the marker type.
 */
package unnamed;

public interface Marker9 {
}
