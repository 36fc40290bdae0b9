package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson wrapper for a list of products under "data"; empty, not null, when the key is missing.
 */
public class ProductsList {

    @SerializedName("data")
    @Expose
    private ArrayList<Product> data = new ArrayList<>();

    public ArrayList<Product> getData() {
        return data;
    }
}
