/*
 * Gson model of a ticket's resolution: its text, when it was last changed and who changed it, each
 * read from the JSON key of the same name and left null when that key is absent.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The resolution of a ticket.
 */
public class TicketResolution {

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("modifiedTime")
    @Expose
    private String modifiedTime;

    @SerializedName("updatedBy")
    @Expose
    private ASAPUser updatedBy;

    public String getContent() {
        return content;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public ASAPUser getUpdatedBy() {
        return updatedBy;
    }
}
