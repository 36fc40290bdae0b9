package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson wrapper for a list of trending topics under "data"; empty, not null, when the key is missing.
 */
public class CommunityTrendsList {

    @SerializedName("data")
    @Expose
    private ArrayList<CommunityTopic> data = new ArrayList<>();

    public ArrayList<CommunityTopic> getData() {
        return data;
    }
}
