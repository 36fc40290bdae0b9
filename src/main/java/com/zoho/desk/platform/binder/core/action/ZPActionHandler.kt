package com.zoho.desk.platform.binder.core.action

import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData

/**
 * The ZPActionHandler class handles an action and its associated data.
 *
 * @property type The type of action being handled.
 * @property perform A lambda function to be executed when performing the action.
 */
data class ZPActionHandler internal constructor(
    val type: ZPActionNotifierType,
    private val perform: (ZPlatformNavigationData)-> Unit
) {
    /**
     * Executes the handling of the action with optional navigation data.
     *
     * @param navigationData Optional navigation data to be provided. Defaults to a default builder.
     */
    fun perform(navigationData: ZPlatformNavigationData = ZPlatformNavigationData().build()) {
        // The default argument is built fresh on each call, so an action performed without data
        // still hands the lambda a non-null, empty navigation payload rather than null.
        perform.invoke(navigationData)
    }
}
