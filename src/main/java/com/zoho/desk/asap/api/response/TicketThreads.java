/*
 * Wraps the JSON object whose data array holds ticket threads. The list starts empty, so an
 * omitted data key gives no threads rather than null.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TicketThreads {
    @SerializedName("data")
    @Expose
    private ArrayList<TicketThread> data = new ArrayList<TicketThread>();

    public ArrayList<TicketThread> getData() {
        return data;
    }

    public void setData(ArrayList<TicketThread> data) {
        this.data = data;
    }

}
