/*
 * A rule holds only its list of LayoutRuleFieldCondition entries, which starts empty so a rule
 * without "fieldConditions" yields an empty list.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A layout rule of the ticket form.
 */
public class LayoutRule {

    @SerializedName("fieldConditions")
    @Expose
    private ArrayList<LayoutRuleFieldCondition> fieldConditions = new ArrayList<>();

    public ArrayList<LayoutRuleFieldCondition> getFieldConditions() {
        return fieldConditions;
    }
}
