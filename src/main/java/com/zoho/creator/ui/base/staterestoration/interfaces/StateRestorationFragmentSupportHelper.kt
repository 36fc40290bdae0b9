package com.zoho.creator.ui.base.staterestoration.interfaces

import com.zoho.creator.ui.base.staterestoration.FragmentStateRestorationHandler

/**
 * Implemented by fragments whose state is persisted for restoration.
 */
interface StateRestorationFragmentSupportHelper : StateRestorationSupportHelper {
    fun isStateRestorationEnabled(): Boolean

    fun getHandler(): FragmentStateRestorationHandler
}
