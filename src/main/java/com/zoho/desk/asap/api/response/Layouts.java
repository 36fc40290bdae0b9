package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson wrapper for a list of layouts under "data"; empty, not null, when the key is missing.
 */
public class Layouts {

    @SerializedName("data")
    @Expose
    private ArrayList<Layout> data = new ArrayList<>();

    public ArrayList<Layout> getData() {
        return data;
    }
}
