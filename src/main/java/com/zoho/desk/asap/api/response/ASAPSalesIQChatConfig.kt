/*
 * Holds a chat access key and a chat app key parsed from JSON, each null when its key is absent.
 */
package com.zoho.desk.asap.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class ASAPSalesIQChatConfig {
    @SerializedName("chatAccessKey")
    @Expose
    var chatAccessKey: String? = null

    @SerializedName("chatAppKey")
    @Expose
    var chatAppKey: String? = null
}
