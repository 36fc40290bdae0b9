package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One condition of a layout rule: a field, an operator and a value.
 */
public class LayoutRuleCondition {

    @SerializedName("fieldName")
    @Expose
    private String fieldName;

    @SerializedName("condition")
    @Expose
    private String condition;

    @SerializedName("value")
    @Expose
    private String value;

    public String getFieldName() {
        return fieldName;
    }

    public String getCondition() {
        return condition;
    }

    public String getValue() {
        return value;
    }
}
