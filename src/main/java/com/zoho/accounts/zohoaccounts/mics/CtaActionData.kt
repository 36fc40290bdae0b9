package com.zoho.accounts.zohoaccounts.mics

import org.json.JSONObject

/**
 * The action of a button the notification's page pressed: close the notification, open a URL,
 * or open a deep link into the app.
 */
class CtaActionData(data: JSONObject) {
    private val actionType = data.optString("actiontype")
    private val actionValue = data.optString("actionvalue")

    fun processData(callback: ButtonCallback) {
        when (actionType) {
            "url" -> callback.openUrl(actionValue)
            "deeplink" -> callback.openDeepLink(actionValue)
            else -> callback.close()
        }
    }
}
