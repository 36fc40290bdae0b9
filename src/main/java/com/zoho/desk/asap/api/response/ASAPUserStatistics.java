/*
 * The counts arrive as strings, not numbers, so callers must parse topicCount, commentCount and
 * followersCount before doing arithmetic, and must handle null for any key the response omits.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Community statistics of a user.
 */
public class ASAPUserStatistics {

    @SerializedName("topicCount")
    @Expose
    private String topicCount;

    @SerializedName("commentCount")
    @Expose
    private String commentCount;

    @SerializedName("followersCount")
    @Expose
    private String followersCount;

    public String getTopicCount() {
        return topicCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getFollowersCount() {
        return followersCount;
    }
}
