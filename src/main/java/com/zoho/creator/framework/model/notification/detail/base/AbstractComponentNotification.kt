/*
 * Adds a lazily built component to the application base, from applicationObject, compType and
 * compLinkName used as both names.
 */
package com.zoho.creator.framework.model.notification.detail.base

import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType

internal abstract class AbstractComponentNotification(
    scopeName: String,
    appLinkName: String,
    environment: ZCEnvironment,
    var compLinkName: String?,
    private val compType: ZCComponentType
): AbstractApplicationNotification(scopeName, appLinkName, environment) {

    /**
     * compLinkName is mutable but read only on first access, so it must be non-null by then, and
     * later changes are ignored.
     */
    private val zcComp by lazy {
        ZCComponent(applicationObject, compType, compLinkName!!, compLinkName!!, null)
    }

    val componentObject
        get() = zcComp
}
