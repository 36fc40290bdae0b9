/*
 * Adds a check, given a Context, of whether chat is allowed during business hours.
 */
package com.zoho.desk.asap.common.utils

import android.content.Context

interface ZDPortalStartChatInterface : ZDPGCStartChatInterface {
    fun isChatAllowedInBusinessHours(context: Context): Boolean
}
