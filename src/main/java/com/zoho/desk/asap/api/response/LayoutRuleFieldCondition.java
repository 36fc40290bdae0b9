package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The conditions of a layout rule, the pattern joining them and the actions it applies.
 */
public class LayoutRuleFieldCondition {

    @SerializedName("pattern")
    @Expose
    private String pattern;

    @SerializedName("conditions")
    @Expose
    private ArrayList<LayoutRuleCondition> conditions = new ArrayList<>();

    @SerializedName("actions")
    @Expose
    private LayoutRuleAction actions;

    public String getPattern() {
        return pattern;
    }

    public ArrayList<LayoutRuleCondition> getConditions() {
        return conditions;
    }

    public LayoutRuleAction getActions() {
        return actions;
    }
}
