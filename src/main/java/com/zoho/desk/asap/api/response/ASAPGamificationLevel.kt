package com.zoho.desk.asap.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A gamification level of a community user (current or next), shown by its name.
 */
internal class ASAPGamificationLevel {

    @SerializedName("name")
    @Expose
    var name: String? = null
}
