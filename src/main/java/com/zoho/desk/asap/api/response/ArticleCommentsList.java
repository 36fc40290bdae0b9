package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson wrapper for a list of article comments under "data"; empty, not null, when the key is missing.
 */
public class ArticleCommentsList {

    @SerializedName("data")
    @Expose
    private ArrayList<ArticleComment> data = new ArrayList<>();

    public ArrayList<ArticleComment> getData() {
        return data;
    }
}
