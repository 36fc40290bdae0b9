/*
 * Pairs a message string with a DeskUserProfile, each filled by Gson from its JSON key.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.SerializedName;

public class DeskUserProfileWrapper {

    @SerializedName(value = "message")
    private String message;

    @SerializedName(value = "userDetails")
    private DeskUserProfile userDetails;

    public String getMessage() {
        return message;
    }

    public DeskUserProfile getUserDetails() {
        return userDetails;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserDetails(DeskUserProfile userDetails) {
        this.userDetails = userDetails;
    }
}
