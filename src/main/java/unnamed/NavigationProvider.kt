/*
 * Navigator registered under the name "navigation" that creates a NavigationNodeImpl bound to
 * itself for both destinations and nodes.
 */
package unnamed

@NavigatorName("navigation")
class NavigationProvider(
    mNavigationProvider: NavigatorConfig
) : NavigatorBase(mNavigationProvider) {

    override fun createDestination(): NavigatorDestination {
        return NavigationNodeImpl(this)
    }

    override fun createNode(): ListNode {
        return NavigationNodeImpl(this)
    }
}
