/*
 * Declares a subclass of MapMarkerManager that adds no members of its own.
 */
package unnamed;

public final class EmptyRecord extends MapMarkerManager
{
}
