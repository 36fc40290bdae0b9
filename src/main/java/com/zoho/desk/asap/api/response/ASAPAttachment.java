/*
 * A serializable record of one attachment's metadata, filled by Gson from the JSON keys of the
 * same names and read back through plain getters and setters.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ASAPAttachment implements Serializable {

    @SerializedName("contentUrl")
    @Expose
    private String contentUrl;
    @SerializedName("createdTime")
    @Expose
    private String createdTime;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("inlineUrl")
    @Expose
    private String inlineUrl;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The size arrives as a string, not a number, so callers must parse it themselves. Like every
     * field here, a missing key leaves it null.
     */
    @SerializedName("size")
    @Expose
    private String size;

    public String getContentUrl() {
        return contentUrl;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getId() {
        return id;
    }

    public String getInlineUrl() {
        return inlineUrl;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInlineUrl(String inlineUrl) {
        this.inlineUrl = inlineUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
