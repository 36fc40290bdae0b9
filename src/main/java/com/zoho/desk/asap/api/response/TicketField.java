/*
 * Gson fills each form field from the response, and the setters for id, apiName, name,
 * displayLabel, type, defaultValue, toolTip, toolTipType and isMandatory let code adjust a parsed
 * field or fill one built with new. The other fields, such as maxLength, allowedValues and the
 * dependency map, change only through Gson.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A field of the ticket form, with its type, limits, allowed values and dependencies.
 */
public class TicketField {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("apiName")
    @Expose
    private String apiName;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * fieldName is read like name and apiName but has no setter, so a field built in code keeps it
     * null.
     */
    @SerializedName("fieldName")
    @Expose
    private String fieldName;

    @SerializedName("displayLabel")
    @Expose
    private String displayLabel;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("defaultValue")
    @Expose
    private String defaultValue;

    @SerializedName("toolTip")
    @Expose
    private String toolTip;

    @SerializedName("toolTipType")
    @Expose
    private String toolTipType;

    /**
     * The int fields default to 0 when the key is missing, so a maxLength of 0 cannot be told
     * apart from a missing key in this object.
     */
    @SerializedName("maxLength")
    @Expose
    private int maxLength;

    @SerializedName("decimalPlaces")
    @Expose
    private int decimalPlaces;

    /**
     * Starts empty, so a field without "allowedValues" returns an empty list, not null.
     */
    @SerializedName("allowedValues")
    @Expose
    private ArrayList<String> allowedValues = new ArrayList<>();

    /**
     * Primitive booleans: a missing or null value leaves false, so isMandatory reads false unless
     * the response or setIsMandatory sets it.
     */
    @SerializedName("isCustomField")
    @Expose
    private boolean isCustomField;

    @SerializedName("isMandatory")
    @Expose
    private boolean isMandatory;

    @SerializedName("isNested")
    @Expose
    private boolean isNested;

    @SerializedName("isReadOnly")
    @Expose
    private boolean isReadOnly;

    /**
     * Null when the key is missing, since it has no initialiser; each key maps to a list of
     * strings, and the serialized key must keep the spelling "dependancyMappingResponseMap".
     */
    @SerializedName("dependancyMappingResponseMap")
    @Expose
    private HashMap<String, ArrayList<String>> dependancyMappingResponseMap;

    public String getId() {
        return id;
    }

    public String getApiName() {
        return apiName;
    }

    public String getName() {
        return name;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public String getType() {
        return type;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getToolTip() {
        return toolTip;
    }

    public String getToolTipType() {
        return toolTipType;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public ArrayList<String> getAllowedValues() {
        return allowedValues;
    }

    public boolean isCustomField() {
        return isCustomField;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public boolean isNested() {
        return isNested;
    }

    public boolean isReadOnly() {
        return isReadOnly;
    }

    public HashMap<String, ArrayList<String>> getDependancyMappingResponseMap() {
        return dependancyMappingResponseMap;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }

    public void setToolTipType(String toolTipType) {
        this.toolTipType = toolTipType;
    }

    /**
     * Named setIsMandatory, not setMandatory, and writes the same field that isMandatory() reads.
     */
    public void setIsMandatory(boolean isMandatory) {
        this.isMandatory = isMandatory;
    }
}
