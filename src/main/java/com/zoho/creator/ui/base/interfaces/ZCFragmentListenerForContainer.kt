/*
 * Told when a ZCFragmentContainer has been attached.
 */
package com.zoho.creator.ui.base.interfaces

interface ZCFragmentListenerForContainer {
    fun onContainerAttached(container: ZCFragmentContainer)
}
