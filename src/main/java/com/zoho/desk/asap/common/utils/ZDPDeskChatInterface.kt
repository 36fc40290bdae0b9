package com.zoho.desk.asap.common.utils

import android.app.Activity

/**
 * The host's chat entry points that the side menu's chat, answer-bot and business-messenger rows
 * start.
 */
interface ZDPDeskChatInterface : ZDPGCStartChatInterface {

    fun startZIABot(activity: Activity)

    fun startBusinessMessenger(activity: Activity)
}
