package com.zoho.desk.platform.binder.core.handlers

/**
 * Defines common actions available for view elements.
 *
 * Implementations of this interface provide methods understood by the Desk Platform
 * to control common UI functionalities like refreshing.
 */
interface ZPBaseHandler
{
    /**
     * Refreshes the UI's data.
     */
    fun refresh()
}
