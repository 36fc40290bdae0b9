package com.zoho.janalytics;

import org.json.JSONObject;

/**
 * One stored device snapshot. localStateId is its storage id and is not part of the JSON.
 */
class DInfo {

    private int localStateId;

    private String timezone; // device timezone (ex: Asia/Kolkata).
    private String udid;
    private String model;
    private String deviceType;
    private String os;
    private String osVersion;
    private String libVersion;
    private String appVersionCode;
    private String appVersionName;
    private String serviceProvider;

    /**
     * Returns null on a JSON error. Null fields are left out, since JSONObject.put with a null
     * value removes the key.
     */
    JSONObject getJson(){
        JSONObject json = null;
        try{

            json = new JSONObject();
            json.put("timezone", timezone);
            json.put("udid", udid);

            json.put("model", model);
            json.put("devicetype", deviceType);

            json.put("os", os);
            json.put("osversion", osVersion);

            json.put("libversion", libVersion);
            // The version code is sent as "apprelease" and the name as "appversion", so these keys
            // do not match the field names.
            json.put("apprelease", appVersionCode);
            json.put("appversion", appVersionName);

            json.put("serviceprovider", serviceProvider);
        }catch (Exception e){
            json = null;
        }
        return json;
    }

    @Override
    public String toString() {
        JSONObject json = getJson();
        return json == null ? null : json.toString();
    }

    int getLocalStateId() {
        return localStateId;
    }

    void setLocalStateId(int local_state_id) {
        this.localStateId = local_state_id;
    }

    String getTimezone() {
        return timezone;
    }

    void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    String getUdid() {
        return udid;
    }

    void setUdid(String udid) {
        this.udid = udid;
    }

    String getModel() {
        return model;
    }

    void setModel(String model) {
        this.model = model;
    }

    String getDeviceType() {
        return deviceType;
    }

    void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    String getOs() {
        return os;
    }

    void setOs(String os) {
        this.os = os;
    }

    String getOsVersion() {
        return osVersion;
    }

    void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    String getLibVersion() {
        return libVersion;
    }

    void setLibVersion(String libVersion) {
        this.libVersion = libVersion;
    }

    String getAppVersionCode() {
        return appVersionCode;
    }

    void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    String getAppVersionName() {
        return appVersionName;
    }

    void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    String getServiceProvider() {
        return serviceProvider;
    }

    void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }
}
