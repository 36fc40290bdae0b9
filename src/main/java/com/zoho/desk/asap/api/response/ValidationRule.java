/*
 * Gson model of one validation rule: the field it checks, by name, and the conditions on that
 * field, read from "fieldName" and "fieldConditions".
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A validation rule of the ticket form on one field.
 */
public class ValidationRule {

    @SerializedName("fieldName")
    @Expose
    private String fieldName;

    /**
     * Starts empty, so getFieldConditions is non-null when the key is missing.
     */
    @SerializedName("fieldConditions")
    @Expose
    private ArrayList<ValidationRuleFieldCondition> fieldConditions = new ArrayList<>();

    public String getFieldName() {
        return fieldName;
    }

    public ArrayList<ValidationRuleFieldCondition> getFieldConditions() {
        return fieldConditions;
    }
}
