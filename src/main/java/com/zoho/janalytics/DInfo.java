/*
 * Holds one snapshot of device and app facts and renders it as JSON for the server. getJson writes
 * ten descriptive fields under lower-case keys, sending the app version code as apprelease and the
 * version name as appversion. localStateId and jpId are kept on the object but are not written. If
 * building the JSON throws, getJson and toString return null rather than a partial object.
 */
package com.zoho.janalytics;

import org.json.JSONObject;

public class DInfo {

    /**
     * Id of this snapshot's stored row. DInfoProcessor sets it from the store's insert result and
     * hands it out as the device id.
     */
    private int localStateId;

    private String timezone; // device timezone (ex: Asia/Kolkata).
    private String udid;
    private String model;
    private String deviceType;
    private String os;
    private String osVersion;
    /**
     * DInfoProcessor compares this field, the app version code and name, the OS version and the
     * service provider with the last stored snapshot. A change in any of them stores a new
     * snapshot.
     */
    private String libVersion;
    private String appVersionCode;
    private String appVersionName;
    private String serviceProvider;
    private String jpId; // the id the server gave this device (ZAnalytics)

    public JSONObject getJson(){
        JSONObject json = null;
        try{

            json = new JSONObject();
            // JSONObject.put with a null value removes the key instead of storing null, so any
            // field left unset is missing from the output.
            json.put("timezone", timezone);
            json.put("udid", udid);

            json.put("model", model);
            json.put("devicetype", deviceType);

            json.put("os", os);
            json.put("osversion", osVersion);

            json.put("libversion", libVersion);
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

    public int getLocalStateId() {
        return localStateId;
    }

    public void setLocalStateId(int local_state_id) {
        this.localStateId = local_state_id;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getLibVersion() {
        return libVersion;
    }

    public void setLibVersion(String libVersion) {
        this.libVersion = libVersion;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public String getJpId() {
        return jpId;
    }

    public void setJpId(String jpId) {
        this.jpId = jpId;
    }
}
