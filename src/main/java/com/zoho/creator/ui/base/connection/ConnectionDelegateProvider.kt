package com.zoho.creator.ui.base.connection

/** A screen that handles connection errors of its component through a [ConnectionDelegate]. */
interface ConnectionDelegateProvider {
    fun getConnectionInterceptor(): ConnectionDelegate?
}
