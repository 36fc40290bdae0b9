package com.zoho.desk.asap.common.utils

/**
 * Told when the portal's language changes, with the status and the screen the change came from.
 */
interface ZDPortalLanguageCallback {

    fun onLanguageChanged(status: String?, source: ZDeskEvents.ScreenName)
}
