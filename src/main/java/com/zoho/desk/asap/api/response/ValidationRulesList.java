/*
 * Wraps the data array of validation rules in a response. It starts as an empty list, so a missing
 * key yields no rules.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ValidationRulesList {

    @SerializedName("data")
    @Expose
    private ArrayList<ValidationRule> data = new ArrayList<ValidationRule>();

    public ArrayList<ValidationRule> getData() {
        return data;
    }

    public void setData(ArrayList<ValidationRule> data) {
        this.data = data;
    }
}
