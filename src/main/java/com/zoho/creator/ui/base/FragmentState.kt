package com.zoho.creator.ui.base

/**
 * Lifecycle states a ZCFragment reports to its FragmentStateListeners.
 */
enum class FragmentState {
    FRAGMENT_CREATED,
    FRAGMENT_STARTED,
    FRAGMENT_RESUMED,
    FRAGMENT_STOPPED,
    FRAGMENT_DESTROYED
}
