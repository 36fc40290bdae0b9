/*
 * Maps the "businessHours" block of the configuration: an active flag, a time zone string, the
 * per-day times in BusinessHoursTimeDetails, and a holiday list.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessHoursPreference {

    /**
     * A primitive boolean, so it stays false when the key is absent.
     */
    @SerializedName("isActive")
    @Expose
    private boolean isActive;

    @SerializedName("timeZone")
    @Expose
    private String timeZone;

    @SerializedName("timeDetails")
    @Expose
    private BusinessHoursTimeDetails  timeDetails;

    /**
     * Filled from "holidayList" and kept as a raw JsonArray. Its elements are not parsed into
     * types here.
     */
    @SerializedName("holidayList")
    @Expose
    private JsonArray yearlyHolidaysList;

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public BusinessHoursTimeDetails getTimeDetails() {
        return timeDetails;
    }

    public void setTimeDetails(BusinessHoursTimeDetails timeDetails) {
        this.timeDetails = timeDetails;
    }

    public JsonArray getYearlyHolidaysList() {
        return yearlyHolidaysList;
    }

    public void setYearlyHolidaysList(JsonArray yearlyHolidaysList) {
        this.yearlyHolidaysList = yearlyHolidaysList;
    }
}
