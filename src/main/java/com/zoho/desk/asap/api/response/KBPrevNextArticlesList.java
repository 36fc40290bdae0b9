/*
 * Three lists of KBArticle come from the keys "data", "previousArticles" and "nextArticles"; each
 * starts empty, so a key the response lacks gives an empty list rather than null, and the getters
 * return the lists themselves, not copies.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The articles before and after an article in its category.
 */
public class KBPrevNextArticlesList {

    @SerializedName("data")
    @Expose
    private ArrayList<KBArticle> data = new ArrayList<>();

    @SerializedName("previousArticles")
    @Expose
    private ArrayList<KBArticle> previousArticles = new ArrayList<>();

    @SerializedName("nextArticles")
    @Expose
    private ArrayList<KBArticle> nextArticles = new ArrayList<>();

    public ArrayList<KBArticle> getData() {
        return data;
    }

    public ArrayList<KBArticle> getPreviousArticles() {
        return previousArticles;
    }

    public ArrayList<KBArticle> getNextArticles() {
        return nextArticles;
    }
}
