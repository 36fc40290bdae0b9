/*
 * Holds only the tag's name, read by Gson from the "name" key; null when absent.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A tag of a community topic.
 */
public class CommunityTopicTag {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
