package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson wrapper for a list of users under "data"; empty, not null, when the key is missing.
 */
public class ASAPUsersList {

    @SerializedName("data")
    @Expose
    private ArrayList<ASAPUser> data = new ArrayList<>();

    public ArrayList<ASAPUser> getData() {
        return data;
    }
}
