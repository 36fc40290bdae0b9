package com.zoho.creator.ui.base

/**
 * Told by a ZCFragment when it moves to another FragmentState.
 */
interface FragmentStateListener {
    fun onFragmentStateChanged(fragment: ZCFragment, newState: FragmentState)
}
