/*
 * Wraps the contacts under the JSON "data" key. The list starts empty rather than null.
 */
package com.zoho.desk.asap.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class ASAPContacts {

    @SerializedName("data")
    @Expose
    val data: ArrayList<ASAPContact> = arrayListOf()
}
