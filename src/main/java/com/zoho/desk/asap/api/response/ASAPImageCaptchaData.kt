/*
 * Carries one image captcha parsed from JSON: its id, a background string, and a map from option
 * keys to option values.
 */
package com.zoho.desk.asap.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ASAPImageCaptchaData  (
    @SerializedName("background")
    @Expose
    val background: String,

    @SerializedName("id")
    @Expose
    val id: String ,

    @SerializedName("options")
    @Expose
    val options: HashMap<String,String>
)
