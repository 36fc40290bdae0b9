/*
 * Holds one condition of a validation rule as read by Gson: a field name, a condition string, and
 * lists of values and display values.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ValidationRuleCondition {

    @SerializedName("fieldName")
    @Expose
    private String fieldName;
    /**
     * Unlike the list wrappers, value and displayValue start as null, so callers must check for
     * null when the JSON omits either key.
     */
    @SerializedName("value")
    @Expose
    private ArrayList<String> value = null;
    @SerializedName("displayValue")
    @Expose
    private ArrayList<String> displayValue = null;
    @SerializedName("condition")
    @Expose
    private String condition;

    public String getCondition() {
        return condition;
    }

    public ArrayList<String> getDisplayValue() {
        return displayValue;
    }

    public String getFieldName() {
        return fieldName;
    }

    public ArrayList<String> getValue() {
        return value;
    }

    /**
     * Setters store the given references as they are, with no copying or validation.
     */
    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setDisplayValue(ArrayList<String> displayValue) {
        this.displayValue = displayValue;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setValue(ArrayList<String> value) {
        this.value = value;
    }


}
