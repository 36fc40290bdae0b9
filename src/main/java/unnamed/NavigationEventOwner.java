/*
 * Exposes the dispatcher for navigation events.
 */
package unnamed;

public interface NavigationEventOwner
{
    EventDispatcher getNavigationEventDispatcher();
}
