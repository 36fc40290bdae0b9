/*
 * Wraps the image captcha payload found under the JSON "data" key.
 */
package com.zoho.desk.asap.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ASAPImageCaptcha (

    @SerializedName("data")
    @Expose
    val data: ASAPImageCaptchaData
)
