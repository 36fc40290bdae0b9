/*
 * Declares one callback that starts a chat from a given Activity.
 */
package com.zoho.desk.asap.common.utils

import android.app.Activity

interface ZDPGCStartChatInterface {

    fun startChat(activity: Activity)
}
