/*
 * Holds one user's profile fields, each read by Gson from the JSON key in its annotation,
 * defaulting to empty strings.
 */
package com.zoho.accounts.externalportal.database

import com.google.gson.annotations.SerializedName

data class UserData(
    @SerializedName("ZUID")
    val zuid: String = "",
    @SerializedName("Email") val email: String = "",
    @SerializedName("Display_Name")
    val displayName: String = "", @SerializedName("First_Name") val firstName: String = "",
    @SerializedName("Last_Name") val lastName: String = "",
)
