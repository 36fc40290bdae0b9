package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson wrapper for a list of accounts under "data"; empty, not null, when the key is missing.
 */
public class ASAPAccounts {

    @SerializedName("data")
    @Expose
    private ArrayList<ASAPAccount> data = new ArrayList<>();

    public ArrayList<ASAPAccount> getData() {
        return data;
    }
}
