/*
 * Gson fills the two strings from the "data" and "digest" keys; nothing here sets them, so a
 * missing key yields null from the matching getter.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An audio captcha for guest ticket submission.
 */
public class ASAPAudioCaptcha {

    @SerializedName("data")
    @Expose
    private String data;

    @SerializedName("digest")
    @Expose
    private String digest;

    public String getData() {
        return data;
    }

    public String getDigest() {
        return digest;
    }
}
