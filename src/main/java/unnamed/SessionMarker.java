/*
 * Marker interface that adds no members beyond those of Marker5.
 */
package unnamed;

public interface SessionMarker extends Marker5 {}
