/*
 * Carries a ticket's details as flat fields read by Gson: every value except attachments and
 * hasBlueprint is a String, including counts and times, and attachments are a list of
 * ASAPAttachment. There are getters only, so an instance is fixed once Gson fills it. Assignee,
 * creator and last modifier appear as separate name and photo strings, with an id for the assignee
 * and the modifier, instead of nested ASAPUser objects as in Ticket.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The ticket a community topic was turned into or came from.
 */
public class CommunityTopicTicketMeta {

    /**
     * accountId and contactId are only ids; no account or contact object comes with this type.
     */
    @SerializedName("accountId")
    @Expose
    private String accountId;

    @SerializedName("assigneeId")
    @Expose
    private String assigneeId;

    /**
     * Assignee details are spread over three keys, each read on its own, so one can be null while
     * the others are set.
     */
    @SerializedName("assigneeName")
    @Expose
    private String assigneeName;

    @SerializedName("assigneePhotoURL")
    @Expose
    private String assigneePhotoURL;

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("channel")
    @Expose
    private String channel;

    @SerializedName("classification")
    @Expose
    private String classification;

    /**
     * Times such as closedTime, createdTime, dueDate, modifiedTime and responseDueDate stay the
     * raw strings of the response; no parsing happens here, so the format is whatever the server
     * sends.
     */
    @SerializedName("closedTime")
    @Expose
    private String closedTime;

    /**
     * Counts are strings too; a caller needing a number parses it, for example
     * Integer.parseInt("3") gives 3, and must first check for null, since a missing key leaves
     * null and parseInt(null) throws NumberFormatException.
     */
    @SerializedName("commentCount")
    @Expose
    private String commentCount;

    @SerializedName("contactId")
    @Expose
    private String contactId;

    @SerializedName("createdTime")
    @Expose
    private String createdTime;

    @SerializedName("creatorName")
    @Expose
    private String creatorName;

    @SerializedName("creatorPhotoURL")
    @Expose
    private String creatorPhotoURL;

    @SerializedName("departmentId")
    @Expose
    private String departmentId;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("dueDate")
    @Expose
    private String dueDate;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("filterStatus")
    @Expose
    private String filterStatus;

    @SerializedName("filterType")
    @Expose
    private String filterType;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("language")
    @Expose
    private String language;

    @SerializedName("layoutId")
    @Expose
    private String layoutId;

    /**
     * The key spells "modifiedByUserID" with a capital "ID" while the assignee uses "assigneeId";
     * each serialized name has to match the server's exact key.
     */
    @SerializedName("modifiedByUserID")
    @Expose
    private String modifiedByUserID;

    @SerializedName("modifiedByUserName")
    @Expose
    private String modifiedByUserName;

    @SerializedName("modifiedByUserPhotoURL")
    @Expose
    private String modifiedByUserPhotoURL;

    @SerializedName("modifiedTime")
    @Expose
    private String modifiedTime;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("priority")
    @Expose
    private String priority;

    @SerializedName("productId")
    @Expose
    private String productId;

    @SerializedName("resolution")
    @Expose
    private String resolution;

    @SerializedName("responseDueDate")
    @Expose
    private String responseDueDate;

    @SerializedName("rowId")
    @Expose
    private String rowId;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("subject")
    @Expose
    private String subject;

    @SerializedName("threadCount")
    @Expose
    private String threadCount;

    @SerializedName("ticketNumber")
    @Expose
    private String ticketNumber;

    /**
     * Starts as an empty list, so getAttachments returns an empty list, not null, when the key is
     * absent; a JSON array in the response replaces it.
     */
    @SerializedName("attachments")
    @Expose
    private ArrayList<ASAPAttachment> attachments = new ArrayList<>();

    /**
     * A primitive boolean, so a missing or null value leaves false; the key is "hasBlueprint" with
     * a lower-case p, unlike Ticket's "hasBluePrint".
     */
    @SerializedName("hasBlueprint")
    @Expose
    private boolean hasBlueprint;

    public String getAccountId() {
        return accountId;
    }

    public String getAssigneeId() {
        return assigneeId;
    }

    public String getAssigneeName() {
        return assigneeName;
    }

    public String getAssigneePhotoURL() {
        return assigneePhotoURL;
    }

    public String getCategory() {
        return category;
    }

    public String getChannel() {
        return channel;
    }

    public String getClassification() {
        return classification;
    }

    public String getClosedTime() {
        return closedTime;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getContactId() {
        return contactId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreatorPhotoURL() {
        return creatorPhotoURL;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDescription() {
        return description;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getEmail() {
        return email;
    }

    public String getFilterStatus() {
        return filterStatus;
    }

    public String getFilterType() {
        return filterType;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public String getModifiedByUserID() {
        return modifiedByUserID;
    }

    public String getModifiedByUserName() {
        return modifiedByUserName;
    }

    public String getModifiedByUserPhotoURL() {
        return modifiedByUserPhotoURL;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getPriority() {
        return priority;
    }

    public String getProductId() {
        return productId;
    }

    public String getResolution() {
        return resolution;
    }

    public String getResponseDueDate() {
        return responseDueDate;
    }

    public String getRowId() {
        return rowId;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getThreadCount() {
        return threadCount;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    /**
     * Returns the list itself, not a copy, so changes a caller makes to it show in this object.
     */
    public ArrayList<ASAPAttachment> getAttachments() {
        return attachments;
    }

    public boolean isHasBlueprint() {
        return hasBlueprint;
    }
}
