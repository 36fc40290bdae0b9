package com.zoho.creator.ui.base.staterestoration.interfaces

import android.os.Bundle

/**
 * A screen that writes its state into a bundle to be persisted and reads it back on restore.
 */
interface StateRestorationSupportHelper {
    fun getModuleHelper(): StateRestorationModuleHelper?

    fun writeState(bundle: Bundle)

    fun restoreState(bundle: Bundle?)
}
