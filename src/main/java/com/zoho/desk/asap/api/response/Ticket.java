/*
 * Gson fills a ticket from the response: plain fields are strings, the assignee is a nested
 * ASAPUser, account, product and layoutDetails stay raw JsonObject trees, custom fields are a
 * string map and secondary contacts a list of strings. Getters return the fields as they are, and
 * setStatus is the only setter, so status is the one value callers can change after parsing.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A portal ticket as the tickets API returns it.
 */
public class Ticket {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("ticketNumber")
    @Expose
    private String ticketNumber;

    @SerializedName("subject")
    @Expose
    private String subject;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("departmentId")
    @Expose
    private String departmentId;

    @SerializedName("layoutId")
    @Expose
    private String layoutId;

    @SerializedName("language")
    @Expose
    private String language;

    @SerializedName("priority")
    @Expose
    private String priority;

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("subCategory")
    @Expose
    private String subCategory;

    @SerializedName("channel")
    @Expose
    private String channel;

    @SerializedName("classification")
    @Expose
    private String classification;

    @SerializedName("dueDate")
    @Expose
    private String dueDate;

    @SerializedName("productId")
    @Expose
    private String productId;

    @SerializedName("resolution")
    @Expose
    private String resolution;

    /**
     * Unlike account and product, the assignee is mapped to a typed ASAPUser; it is null when the
     * key is absent.
     */
    @SerializedName("assignee")
    @Expose
    private ASAPUser assignee;

    /**
     * Kept as a raw JsonObject, so callers read its members by name, and get() returns null for a
     * member it lacks.
     */
    @SerializedName("account")
    @Expose
    private JsonObject account;

    @SerializedName("product")
    @Expose
    private JsonObject product;

    /**
     * Maps string keys to string values; with no initialiser this map is null when "customFields"
     * is missing, so callers check for null before iterating.
     */
    @SerializedName("customFields")
    @Expose
    private HashMap<String, String> customFields;

    /**
     * Starts empty, so a missing key gives an empty list, unlike customFields.
     */
    @SerializedName("secondaryContacts")
    @Expose
    private ArrayList<String> secondaryContacts = new ArrayList<>();

    @SerializedName("layoutDetails")
    @Expose
    private JsonObject layoutDetails;

    /**
     * Primitive boolean, false when absent; the key is "hasBluePrint" with a capital P and must
     * match that spelling exactly.
     */
    @SerializedName("hasBluePrint")
    @Expose
    private boolean hasBluePrint;

    public String getId() {
        return id;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public String getLanguage() {
        return language;
    }

    public String getPriority() {
        return priority;
    }

    public String getCategory() {
        return category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getChannel() {
        return channel;
    }

    public String getClassification() {
        return classification;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getProductId() {
        return productId;
    }

    public String getResolution() {
        return resolution;
    }

    public ASAPUser getAssignee() {
        return assignee;
    }

    public JsonObject getAccount() {
        return account;
    }

    public JsonObject getProduct() {
        return product;
    }

    public HashMap<String, String> getCustomFields() {
        return customFields;
    }

    public ArrayList<String> getSecondaryContacts() {
        return secondaryContacts;
    }

    public JsonObject getLayoutDetails() {
        return layoutDetails;
    }

    public boolean hasBluePrint() {
        return hasBluePrint;
    }

    /**
     * Overwrites the parsed status in this instance only; nothing here sends the change to the
     * server.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
