package unnamed

/**
 * Data a component fragment keeps beside its component ([com.zoho.creator.ui.base.ZCComponentBaseFragment.fragmentData]).
 * Nothing in the app sets or reads any of it yet, so it carries no members.
 */
class ComponentFragmentData
