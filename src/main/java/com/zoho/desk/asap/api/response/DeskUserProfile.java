/*
 * Gson fills seven read-only strings of the signed-in user's profile, each null when its key is
 * missing; mobile and phone are separate keys, and timeZone stays the raw string of the response
 * rather than a time zone object.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in portal user's profile ("me"), kept by ZohoDeskPrefUtil.setUserPref.
 */
public class DeskUserProfile {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The key is "emailAddress", not "email" as in Ticket.
     */
    @SerializedName("emailAddress")
    @Expose
    private String emailAddress;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("photoURL")
    @Expose
    private String photoURL;

    @SerializedName("timeZone")
    @Expose
    private String timeZone;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public String getTimeZone() {
        return timeZone;
    }
}
