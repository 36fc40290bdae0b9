/*
 * Gson fills a ticket comment: its strings, the commenter as a nested ASAPUser and a list of
 * ASAPAttachment, with getters only.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A comment on a ticket.
 */
public class TicketComment {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("content")
    @Expose
    private String content;

    /**
     * contentType is a plain string from the response; nothing here checks its value, so callers
     * decide from it how to render content.
     */
    @SerializedName("contentType")
    @Expose
    private String contentType;

    @SerializedName("commentedTime")
    @Expose
    private String commentedTime;

    @SerializedName("modifiedTime")
    @Expose
    private String modifiedTime;

    @SerializedName("commenter")
    @Expose
    private ASAPUser commenter;

    /**
     * Starts empty, so a comment without "attachments" gives an empty list rather than null.
     */
    @SerializedName("attachments")
    @Expose
    private ArrayList<ASAPAttachment> attachments = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCommentedTime() {
        return commentedTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public ASAPUser getCommenter() {
        return commenter;
    }

    public ArrayList<ASAPAttachment> getAttachments() {
        return attachments;
    }
}
