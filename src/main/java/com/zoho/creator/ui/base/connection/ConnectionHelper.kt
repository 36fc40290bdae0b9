package com.zoho.creator.ui.base.connection

/**
 * A screen that shows an app's connections (the app dashboard): told by the connection screens
 * when a connection changed, so it refreshes the app's integrations.
 */
interface ConnectionHelper {
    fun refreshIntegrations()
}
