/*
 * Holds start and end values for each weekday, filled from keys formed as the day name plus
 * "Start" or "End", such as "mondayStart". The values stay strings with no parsing, validation or
 * time zone handling; BusinessHoursPreference carries the time zone. A day missing from the JSON
 * leaves both of its fields null.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessHoursTimeDetails {
    /**
     * Each day is a pair of independent fields. Nothing here requires both to be present or the
     * start to come before the end.
     */
    @SerializedName("mondayStart")
    @Expose
    private String mondayStart;

    @SerializedName("mondayEnd")
    @Expose
    private String mondayEnd;

    @SerializedName("tuesdayStart")
    @Expose
    private String tuesdayStart;

    @SerializedName("tuesdayEnd")
    @Expose
    private String tuesdayEnd;

    @SerializedName("wednesdayStart")
    @Expose
    private String wednesdayStart;

    @SerializedName("wednesdayEnd")
    @Expose
    private String wednesdayEnd;

    @SerializedName("thursdayStart")
    @Expose
    private String thursdayStart;

    @SerializedName("thursdayEnd")
    @Expose
    private String thursdayEnd;

    @SerializedName("fridayStart")
    @Expose
    private String fridayStart;

    /**
     * The blank line between the annotation and the field does not matter: both annotations still
     * apply to fridayEnd.
     */
    @SerializedName("fridayEnd")

    @Expose
    private String fridayEnd;

    @SerializedName("saturdayStart")
    @Expose
    private String saturdayStart;

    @SerializedName("saturdayEnd")
    @Expose
    private String saturdayEnd;

    /**
     * Gson matches fields by their serialized names, so the declaration order, with Sunday last,
     * has no effect on parsing.
     */
    @SerializedName("sundayStart")
    @Expose
    private String sundayStart;

    @SerializedName("sundayEnd")
    @Expose
    private String sundayEnd;

    /**
     * Each getter returns the raw stored string, or null when its key was absent.
     */
    public String getMondayStart() {
        return mondayStart;
    }

    public void setMondayStart(String mondayStart) {
        this.mondayStart = mondayStart;
    }

    public String getMondayEnd() {
        return mondayEnd;
    }

    public void setMondayEnd(String mondayEnd) {
        this.mondayEnd = mondayEnd;
    }

    public String getTuesdayStart() {
        return tuesdayStart;
    }

    public void setTuesdayStart(String tuesdayStart) {
        this.tuesdayStart = tuesdayStart;
    }

    public String getTuesdayEnd() {
        return tuesdayEnd;
    }

    public void setTuesdayEnd(String tuesdayEnd) {
        this.tuesdayEnd = tuesdayEnd;
    }

    public String getWednesdayStart() {
        return wednesdayStart;
    }

    public void setWednesdayStart(String wednesdayStart) {
        this.wednesdayStart = wednesdayStart;
    }

    public String getWednesdayEnd() {
        return wednesdayEnd;
    }

    public void setWednesdayEnd(String wednesdayEnd) {
        this.wednesdayEnd = wednesdayEnd;
    }

    public String getThursdayStart() {
        return thursdayStart;
    }

    public void setThursdayStart(String thursdayStart) {
        this.thursdayStart = thursdayStart;
    }

    public String getThursdayEnd() {
        return thursdayEnd;
    }

    public void setThursdayEnd(String thursdayEnd) {
        this.thursdayEnd = thursdayEnd;
    }

    public String getFridayStart() {
        return fridayStart;
    }

    public void setFridayStart(String fridayStart) {
        this.fridayStart = fridayStart;
    }

    public String getFridayEnd() {
        return fridayEnd;
    }

    public void setFridayEnd(String fridayEnd) {
        this.fridayEnd = fridayEnd;
    }

    public String getSaturdayStart() {
        return saturdayStart;
    }

    public void setSaturdayStart(String saturdayStart) {
        this.saturdayStart = saturdayStart;
    }

    public String getSaturdayEnd() {
        return saturdayEnd;
    }

    public void setSaturdayEnd(String saturdayEnd) {
        this.saturdayEnd = saturdayEnd;
    }

    public String getSundayStart() {
        return sundayStart;
    }

    public void setSundayStart(String sundayStart) {
        this.sundayStart = sundayStart;
    }

    public String getSundayEnd() {
        return sundayEnd;
    }

    public void setSundayEnd(String sundayEnd) {
        this.sundayEnd = sundayEnd;
    }
}
