/*
 * Holds one thread of a ticket as mapped by Gson from JSON. Each field is bound to its key by
 * @SerializedName and marked @Expose, so a Gson built to skip unexposed fields still keeps it.
 * Getters return the stored references and setters replace them, with no checks.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TicketThread {
    @SerializedName("channel")
    @Expose
    private String channel;
    @SerializedName("direction")
    @Expose
    private String direction;
    @SerializedName("createdTime")
    @Expose
    private String createdTime;
    @SerializedName("hasAttach")
    @Expose
    private boolean hasAttach;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("attachments")
    @Expose
    private ArrayList<ASAPAttachment> attachments = new ArrayList<>();
    @SerializedName("summary")
    @Expose
    private String summary;
    @SerializedName("isContentTruncated")
    @Expose
    private boolean isContentTruncated;
    @SerializedName("isDraft")
    @Expose
    private boolean isDraft;
    @SerializedName("from")
    @Expose
    private TicketFrom from;

    @SerializedName("id")
    @Expose
    private String id;


    public ArrayList<ASAPAttachment> getAttachments() {
        return attachments;
    }

    public String getChannel() {
        return channel;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDirection() {
        return direction;
    }

    public TicketFrom getFrom() {
        return from;
    }

    /**
     * getHasAttach and isHasAttach read the same field, as do getIsDraft/isDraft and
     * getIsContentTruncated/isContentTruncated, so either style gives the same value.
     */
    public boolean getHasAttach() {
        return hasAttach;
    }

    public String getId() {
        return id;
    }


    public boolean getIsContentTruncated() {
        return isContentTruncated;
    }

    public boolean getIsDraft() {
        return isDraft;
    }

    public ASAPUser getResponder() {
        return responder;
    }

    public String getResponsderId() {
        return responsderId;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isContentTruncated() {
        return isContentTruncated;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public boolean isHasAttach() {
        return hasAttach;
    }


    @SerializedName("responder")
    @Expose
    private ASAPUser responder;

    /**
     * Bound to the JSON key spelled exactly as here, so the server key must match this spelling
     * for the value to be read.
     */
    @SerializedName("responsderId")
    @Expose
    private String responsderId = null;


    /**
     * Replaces the list outright, so passing null makes getAttachments return null.
     */
    public void setAttachments(ArrayList<ASAPAttachment> attachments) {
        this.attachments = attachments;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * setContentTruncated and setIsContentTruncated write the same field, as do setDraft and
     * setIsDraft, so the last call wins.
     */
    public void setContentTruncated(boolean isContentTruncated) {
        this.isContentTruncated = isContentTruncated;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setDraft(boolean draft) {
        isDraft = draft;
    }

    public void setFrom(TicketFrom from) {
        this.from = from;
    }

    public void setHasAttach(boolean hasAttach) {
        this.hasAttach = hasAttach;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsContentTruncated(boolean isContentTruncated) {
        this.isContentTruncated = isContentTruncated;
    }

    public void setIsDraft(boolean isDraft) {
        this.isDraft = isDraft;
    }

    public void setResponder(ASAPUser responder) {
        this.responder = responder;
    }

    public void setResponsderId(String responsderId) {
        this.responsderId = responsderId;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
