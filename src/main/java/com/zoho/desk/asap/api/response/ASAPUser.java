/*
 * Gson fills the four strings by their serialized names, and other response classes embed this
 * type, such as the commenter of ArticleComment and TicketComment and the assignee of Ticket.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A portal user (author, assignee, participant) with id, name, label and photo.
 */
public class ASAPUser {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("label")
    @Expose
    private String label;

    /**
     * Null when the key is absent, as for every field here.
     */
    @SerializedName("photoURL")
    @Expose
    private String photoURL;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getPhotoURL() {
        return photoURL;
    }
}
