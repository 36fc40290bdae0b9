/*
 * Marker interface that extends Item and declares no members of its own.
 */
package unnamed;

public interface ChildComponent extends Item
{
}
