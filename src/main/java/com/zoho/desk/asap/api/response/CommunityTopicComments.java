package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson wrapper for a list of topic comments under "data"; empty, not null, when the key is missing.
 */
public class CommunityTopicComments {

    @SerializedName("data")
    @Expose
    private ArrayList<CommunityTopicComment> data = new ArrayList<>();

    public ArrayList<CommunityTopicComment> getData() {
        return data;
    }
}
