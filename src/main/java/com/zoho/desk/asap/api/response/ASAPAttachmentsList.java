/*
 * Wraps the "data" array of an attachment listing. The list starts empty, so a payload without
 * "data" gives an empty list rather than null.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ASAPAttachmentsList {

    @SerializedName("data")
    @Expose
    private ArrayList<ASAPAttachment> data = new ArrayList<>();

    public ArrayList<ASAPAttachment> getData() {
        return data;
    }

    public void setData(ArrayList<ASAPAttachment> data) {
        this.data = data;
    }
}
