package com.zoho.creator.zml.android.model;

/** A colour taken per item from a board's colour lookup under key ("{{key}}" in ZML). */
public class LookupColor extends ZMLColor {

    private final String key;

    public LookupColor(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
