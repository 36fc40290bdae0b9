package com.zoho.android.zmlpagebuilder.zmlobjects;

/**
 * One field of a list or table data row: the field's link name and its value.
 */
public class ZCPageListDataValue {
    private String field;
    private String value;

    public ZCPageListDataValue(String field, String value) {
        this.field = field;
        this.value = value;
    }

    public String getField() {
        return field;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return field + "=" + value;
    }
}
