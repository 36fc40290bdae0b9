/*
 * Gson fills the layout's id and layoutName from the response; both stay null when their keys are
 * missing.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A ticket layout of a department.
 */
public class Layout {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("layoutName")
    @Expose
    private String layoutName;

    public String getId() {
        return id;
    }

    public String getLayoutName() {
        return layoutName;
    }
}
