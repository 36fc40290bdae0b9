/*
 * Holds per-module tab properties parsed from JSON: an org id, a widget id, a bot id, and chat
 * access and app keys, each null when absent. It also holds an agent-transfer flag that defaults
 * to false when missing.
 */
package com.zoho.desk.asap.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class ASAPModuleProps {

    @SerializedName("orgId")
    @Expose
    var orgId: String? = null

    @SerializedName("widgetId")
    @Expose
    var widgetId: String? = null

    @SerializedName("botId")
    @Expose
    var botId: String? = null

    @SerializedName("isAgentTransfer")
    @Expose
    var isAgentTransfer: Boolean = false

    @SerializedName("chatAccessKey")
    @Expose
    var chatAccessKey: String? = null

    @SerializedName("chatAppKey")
    @Expose
    var chatAppKey: String? = null
}
