package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson wrapper for a list of layout rules under "data"; empty, not null, when the key is missing.
 */
public class LayoutRulesList {

    @SerializedName("data")
    @Expose
    private ArrayList<LayoutRule> data = new ArrayList<>();

    public ArrayList<LayoutRule> getData() {
        return data;
    }
}
