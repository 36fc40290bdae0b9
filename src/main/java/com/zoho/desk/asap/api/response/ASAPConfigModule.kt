package com.zoho.desk.asap.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One module of the ASAP app ("Knowledge Base", "Ticket", "Community", "AnswerBot", "SalesIQ", "ZBM",
 * "GC"): enabled when its status is true and its clients list "android".
 */
internal class ASAPConfigModule {

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("displayName")
    @Expose
    var displayName: String? = null

    @SerializedName("status")
    @Expose
    var status: Boolean = false

    @SerializedName("clients")
    @Expose
    var clients: List<String>? = null

    @SerializedName("tabProperties")
    @Expose
    var tabProperties: ASAPModuleProps? = null
}
