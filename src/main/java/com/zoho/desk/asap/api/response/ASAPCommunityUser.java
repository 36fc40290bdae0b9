/*
 * Gson fills four read-only strings from the keys "id", "name", "photoURL" and "label"; a key
 * absent from the response leaves null.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A community user and the counts shown on the user dashboard.
 */
public class ASAPCommunityUser {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The JSON key keeps the capital "URL", and the serialized name must match it exactly for the
     * photo to be read.
     */
    @SerializedName("photoURL")
    @Expose
    private String photoURL;

    @SerializedName("label")
    @Expose
    private String label;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public String getLabel() {
        return label;
    }
}
