/*
 * Models one contact parsed from JSON, with id, name, email and photo URL starting as empty
 * strings.
 */
package com.zoho.desk.asap.api.response

import com.google.gson.annotations.SerializedName

internal class ASAPContact {

    @SerializedName("id")
    val id: String = ""

    @SerializedName("name")
    val name: String = ""

    @SerializedName("email")
    val email: String = ""

    @SerializedName("photoUrl")
    val photoUrl: String = ""
}
