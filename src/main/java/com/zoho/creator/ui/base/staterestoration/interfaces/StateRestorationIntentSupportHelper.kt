package com.zoho.creator.ui.base.staterestoration.interfaces

import com.zoho.creator.ui.base.staterestoration.ActivityStateRestorationSupportHandler

/**
 * Implemented by activities whose launching intent and state are persisted for restoration.
 */
interface StateRestorationIntentSupportHelper : StateRestorationSupportHelper {
    fun getHandler(): ActivityStateRestorationSupportHandler
}
