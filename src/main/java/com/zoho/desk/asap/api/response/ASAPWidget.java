package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A widget of the portal's home screen, as the server lists them.
 */
public class ASAPWidget {
    @SerializedName("widgetId")
    @Expose
    private String widgetId;

    public String getWidgetId() {
        return widgetId;
    }
}
