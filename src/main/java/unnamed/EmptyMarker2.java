/*
 * Marker interface that adds no members to those it inherits from Flow.
 */
package unnamed;

public interface EmptyMarker2 extends Flow { }
