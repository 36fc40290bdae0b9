package com.zoho.creator.framework.utils

import com.zoho.creator.framework.configuration.app.PortalAppConfig
import com.zoho.creator.framework.model.ZCPortal

/**
 * Builds the framework's app configuration. An app built for one customer portal gives the portal
 * here, and build() makes the framework run every call against that portal's application.
 */
class ZCConfigBuilder private constructor() {

    private var portal: ZCPortal? = null

    fun setPortalDetails(portalId: Long, portalUrl: String, appOwner: String, appLinkName: String): ZCConfigBuilder {
        portal = ZCPortal(null, portalId, portalUrl, appOwner, appLinkName, null, null, false, null)
        return this
    }

    /** Applies the configuration; without portal details the current one is left as it is. */
    fun build() {
        portal?.let { ZOHOCreator.appConfig = PortalAppConfig(it) }
    }

    companion object {
        @JvmStatic
        fun getZCConfigBuilder(): ZCConfigBuilder = ZCConfigBuilder()
    }
}
