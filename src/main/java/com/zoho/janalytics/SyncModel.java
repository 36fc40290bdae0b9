/*
 * Carries one unit of stored data read out for upload: the device and user ids it belongs to, and
 * the last record id that SyncManager uses as its cursor and passes to the delete calls. Its
 * payload is either a JSON object plus extra text, as for crash and non-fatal records where the
 * text is the file body, or a JSON array, as for event, screen, session and API batches.
 */
package com.zoho.janalytics;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class SyncModel {

    private String did;
    private String uid;
    private String lastId;

    private JSONObject formedJson;
    private JSONArray formedJsonArray;
    private String extraData;

    public JSONArray getFormedJsonArray () {
        return formedJsonArray;
    }
    public void setFormedJsonArray (JSONArray formedJsonArray) {
        this.formedJsonArray = formedJsonArray;
    }
    public JSONObject getFormedJson () {
        return formedJson;
    }
    public void setFormedJson (JSONObject formedJson) {
        this.formedJson = formedJson;
    }
    public String getExtraData () {
        return extraData;
    }
    public void setExtraData (String extraData) {
        this.extraData = extraData;
    }
    public String getUid () {
        return uid;
    }
    public void setUid (String uid) {
        this.uid = uid;
    }
    public String getDid () {
        return did;
    }
    public void setDid (String did) {
        this.did = did;
    }
    public String getLastId () {
        return lastId;
    }
    public void setLastId (String lastId) {
        this.lastId = lastId;
    }
}
