package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Captcha details returned with a captcha error on guest ticket submission.
 */
public class TicketCaptchaInfo {

    @SerializedName("captchaURL")
    @Expose
    private String captchaURL;

    @SerializedName("digest")
    @Expose
    private String digest;

    public String getCaptchaURL() {
        return captchaURL;
    }

    public String getDigest() {
        return digest;
    }
}
