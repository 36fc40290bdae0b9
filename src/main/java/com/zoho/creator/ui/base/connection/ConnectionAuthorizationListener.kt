package com.zoho.creator.ui.base.connection

import com.zoho.creator.framework.model.connection.ZCConnection

/**
 * Told by the auth-params sheet that the connection (or payment gateway, or data source) it showed
 * was authorized or configured.
 */
interface ConnectionAuthorizationListener {
    fun onAuthorized(connection: ZCConnection)
}
