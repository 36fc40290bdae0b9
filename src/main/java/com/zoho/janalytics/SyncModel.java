package com.zoho.janalytics;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unused")
class SyncModel {

    private String did;
    private String uid;
    private String lastId;

    private JSONObject formedJson;
    /**
     * Used by the grouped sync loops. A null value ends that group's loop.
     */
    private JSONArray formedJsonArray;
    /**
     * Sent as the file body for crash and non-fatal uploads.
     */
    private String extraData;

    JSONArray getFormedJsonArray () {
        return formedJsonArray;
    }
    void setFormedJsonArray (JSONArray formedJsonArray) {
        this.formedJsonArray = formedJsonArray;
    }
    JSONObject getFormedJson () {
        return formedJson;
    }
    void setFormedJson (JSONObject formedJson) {
        this.formedJson = formedJson;
    }
    String getExtraData () {
        return extraData;
    }
    void setExtraData (String extraData) {
        this.extraData = extraData;
    }
    String getUid () {
        return uid;
    }
    void setUid (String uid) {
        this.uid = uid;
    }
    String getDid () {
        return did;
    }
    void setDid (String did) {
        this.did = did;
    }
    String getLastId () {
        return lastId;
    }
    void setLastId (String lastId) {
        this.lastId = lastId;
    }
}
