/*
 * Gson model of one form section: its name and its fields, read from "sectionName" and "fields".
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A section of the ticket form.
 */
public class TicketSection {

    @SerializedName("sectionName")
    @Expose
    private String sectionName;

    /**
     * Starts empty, so getFields never returns null when the key is missing.
     */
    @SerializedName("fields")
    @Expose
    private ArrayList<TicketField> fields = new ArrayList<>();

    public String getSectionName() {
        return sectionName;
    }

    public ArrayList<TicketField> getFields() {
        return fields;
    }

    /**
     * Only the name has a setter; the field list is changed through the list getFields returns.
     */
    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
