/*
 * Holds one named rule entry from the validation rules JSON: its conditions, a pattern string and
 * the actions object. Each is read by Gson and exposed through plain getters and setters.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ValidationRuleFieldCondition {

    /**
     * Starts as null rather than an empty list, so getConditions returns null when the JSON has no
     * conditions key, and callers iterating it must check first.
     */
    @SerializedName("conditions")
    @Expose
    private ArrayList<ValidationRuleCondition> conditions = null;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("pattern")
    @Expose
    private String pattern;
    @SerializedName("actions")
    @Expose
    private ValidationRuleAction actions;

    public ValidationRuleAction getActions() {
        return actions;
    }

    public ArrayList<ValidationRuleCondition> getConditions() {
        return conditions;
    }

    public String getName() {
        return name;
    }

    public String getPattern() {
        return pattern;
    }

    public void setActions(ValidationRuleAction actions) {
        this.actions = actions;
    }

    public void setConditions(ArrayList<ValidationRuleCondition> conditions) {
        this.conditions = conditions;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }




}
