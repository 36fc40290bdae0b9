package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson wrapper for a list of ticket fields under "data"; empty, not null, when the key is missing.
 */
public class TicketFieldsList {

    @SerializedName("data")
    @Expose
    private ArrayList<TicketField> data = new ArrayList<>();

    public ArrayList<TicketField> getData() {
        return data;
    }
}
