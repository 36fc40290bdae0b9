package com.zoho.creator.ui.base.interfaces

import android.content.Context
import com.zoho.creator.app.LayoutConfig
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper

/**
 * What the app's own module (the project helper) gives the base UI besides its screens: its
 * identifier, its state-restoration and sign-out hooks, its navigation layout and its reset.
 */
interface ModuleHelper {
    fun getAppIdentifier(): String

    fun getStateRestorationModuleHelper(): StateRestorationModuleHelper?

    fun getSignOutCallback(): SignOutCallbackForModule?

    fun onAppReset(context: Context)

    fun resetState()

    fun getNavigationHelper(): LayoutConfig
}
