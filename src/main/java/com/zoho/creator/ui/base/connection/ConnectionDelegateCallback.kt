package com.zoho.creator.ui.base.connection

import com.zoho.creator.framework.model.connection.ZCConnection

/**
 * A screen whose [ConnectionDelegate] authorizes connections for it: told once a connection has
 * been authorized, so it can load again what needed the connection.
 */
interface ConnectionDelegateCallback {
    fun doActionsAfterSuccessFullAuthorization(zcConnection: ZCConnection)
}
