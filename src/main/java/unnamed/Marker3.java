/*
 * Declares Marker3, an annotation type with no members.
 */
package unnamed;

public @interface Marker3 {
}
