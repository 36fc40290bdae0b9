package com.zoho.creator.ui.base.staterestoration.interfaces

import androidx.fragment.app.Fragment

/**
 * A module's map between its screens and the short ids stored for them, so a saved back stack
 * can be rebuilt after the process dies.
 */
interface StateRestorationModuleHelper {
    fun getModuleName(): String

    fun getActivityClass(activityId: String): Class<*>?

    fun getActivityId(activityClass: Class<*>): String?

    fun getFragmentId(fragmentClass: Class<*>): String?

    fun createFragment(fragmentId: String): Fragment?
}
