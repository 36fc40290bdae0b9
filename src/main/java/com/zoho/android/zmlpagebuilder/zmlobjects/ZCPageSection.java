/*
 * Holds one panel section's parsed values: its number, background colour, values by component id
 * and its layout. No method does more than get or set a field.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

import java.util.HashMap;

/**
 * One section of a panel, found by its sequence number. Values given in the panel's values tag
 * are kept by component id.
 */
public class ZCPageSection {
    /**
     * Starts at -1 rather than 0 until a number is set.
     */
    private int sequenceNum = -1;
    private String bgColor = "";
    /**
     * Each section gets its own empty map, and the getter returns that same map, so entries a
     * caller puts into it change this section directly.
     */
    private HashMap<String, Object> idValuesMap = new HashMap<>();
    /**
     * Null until a layout is set.
     */
    private ZCPageLayout pageLayout = null;

    public int getSequenceNum() {
        return sequenceNum;
    }

    public void setSequenceNum(int sequenceNum) {
        this.sequenceNum = sequenceNum;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public HashMap<String, Object> getIdValuesMap() {
        return idValuesMap;
    }

    public void setIdValuesMap(HashMap<String, Object> idValuesMap) {
        this.idValuesMap = idValuesMap;
    }

    public ZCPageLayout getPageLayout() {
        return pageLayout;
    }

    public void setPageLayout(ZCPageLayout pageLayout) {
        this.pageLayout = pageLayout;
    }

    /**
     * Omits the background colour and layout.
     */
    @Override
    public String toString() {
        return "sequenceNum: " + sequenceNum + " idValuesMap: " + idValuesMap;
    }
}
