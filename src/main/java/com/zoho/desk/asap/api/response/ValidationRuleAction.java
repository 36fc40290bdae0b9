package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What a failed validation rule does: the alert it shows.
 */
public class ValidationRuleAction {

    @SerializedName("alert")
    @Expose
    private String alert;

    public String getAlert() {
        return alert;
    }
}
