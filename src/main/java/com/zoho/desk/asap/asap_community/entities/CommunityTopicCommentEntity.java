/*
 * Holds one community topic comment as read from JSON by Gson, with each field bound to the key
 * named in its @SerializedName. The replies list holds further comments of this same type, so a
 * comment and its replies form a tree of any depth. The attachments and replies lists start empty,
 * so getters on a fresh object return an empty list rather than null until a setter replaces them.
 */
package com.zoho.desk.asap.asap_community.entities;

import com.google.gson.annotations.SerializedName;
import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.api.response.ASAPUser;

import java.util.ArrayList;
import java.util.List;

public class CommunityTopicCommentEntity {

    @SerializedName("commentId")
    private String commentId;

    @SerializedName("content")
    private String content;

    @SerializedName("createdTime")
    private String createdTime;

    @SerializedName("creator")
    private ASAPUser creator;

    /**
     * Kept apart from commentId: each is filled from its own JSON key, and neither setter touches
     * the other.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("modifiedTime")
    private String modifiedTime;

    @SerializedName("status")
    private String status;

    @SerializedName("attachments")
    private ArrayList<ASAPAttachment> attachments = new ArrayList<>();

    /**
     * A plain flag with no logic behind it: false until the JSON key or setContentLoaded sets it.
     */
    @SerializedName("contentLoaded")
    private boolean contentLoaded;

    /**
     * Each reply is a full comment entity and can carry its own replies, attachments and creator.
     */
    @SerializedName("replies")
    private List<CommunityTopicCommentEntity> replies = new ArrayList<>();

    public ArrayList<ASAPAttachment> getAttachments() {
        return attachments;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public ASAPUser getCreator() {
        return creator;
    }

    public String getId() {
        return id;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public List<CommunityTopicCommentEntity> getReplies() {
        return replies;
    }

    public String getStatus() {
        return status;
    }

    public boolean isContentLoaded() {
        return contentLoaded;
    }

    public void setAttachments(ArrayList<ASAPAttachment> attachments) {
        this.attachments = attachments;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentLoaded(boolean contentLoaded) {
        this.contentLoaded = contentLoaded;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setCreator(ASAPUser creatorObject) {
        this.creator = creatorObject;
    }

    /**
     * Writes the same commentId field as setCommentId, so the two setters can be used
     * interchangeably.
     */
    public void setGetCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setReplies(List<CommunityTopicCommentEntity> replies) {
        this.replies = replies;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
