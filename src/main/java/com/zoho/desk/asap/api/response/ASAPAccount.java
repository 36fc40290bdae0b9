/*
 * Gson maps the JSON keys named in each @SerializedName onto three private strings; with getters
 * only, an instance is read-only, and any key the response lacks leaves its getter returning null.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An account of the signed-in contact.
 */
public class ASAPAccount {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("accountName")
    @Expose
    private String accountName;

    @SerializedName("mappingType")
    @Expose
    private String mappingType;

    public String getId() {
        return id;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getMappingType() {
        return mappingType;
    }
}
