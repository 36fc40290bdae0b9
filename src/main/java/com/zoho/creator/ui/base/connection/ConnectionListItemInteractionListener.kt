package com.zoho.creator.ui.base.connection

import com.zoho.creator.framework.model.connection.ZCConnection

/**
 * The screen holding a list of connection cards: a card's tap opens the connection's details, and
 * a card asks for its connection to be fetched again after it changed.
 */
interface ConnectionListItemInteractionListener {
    fun openConnectionDetail(connection: ZCConnection)

    fun refreshConnection(connection: ZCConnection?)
}
