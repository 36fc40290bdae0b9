/*
 * Gson fills three strings and one nested ASAPUser; commentedTime stays the server's string,
 * unparsed.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A comment on a KB article.
 */
public class ArticleComment {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("commentedTime")
    @Expose
    private String commentedTime;

    /**
     * The commenter is mapped as a whole ASAPUser; if the key is missing this getter returns null,
     * so callers check before reading its name or photo.
     */
    @SerializedName("commenter")
    @Expose
    private ASAPUser commenter;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCommentedTime() {
        return commentedTime;
    }

    public ASAPUser getCommenter() {
        return commenter;
    }
}
