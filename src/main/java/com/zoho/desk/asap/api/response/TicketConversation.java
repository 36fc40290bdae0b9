package com.zoho.desk.asap.api.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The threads and comments of a ticket, in order.
 */
public class TicketConversation {

    @SerializedName("data")
    @Expose
    private ArrayList<JsonObject> data = new ArrayList<>();

    public ArrayList<JsonObject> getData() {
        return data;
    }
}
