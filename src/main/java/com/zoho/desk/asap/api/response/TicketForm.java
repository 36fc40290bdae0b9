package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The ticket form of a layout: its sections of fields.
 */
public class TicketForm {

    @SerializedName("form")
    @Expose
    private ArrayList<TicketSection> form = new ArrayList<>();

    public ArrayList<TicketSection> getForm() {
        return form;
    }
}
