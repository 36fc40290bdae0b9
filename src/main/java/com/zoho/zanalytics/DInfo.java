/*
 * Device-info value object filled through its setters, whose getJson turns nine of its fields into
 * a deviceinfo JSON object. The local state id, udid and jpId are kept for callers but left out of
 * that JSON. toString returns the JSON text, or null if building it failed.
 */
package com.zoho.zanalytics;

import org.json.JSONObject;

class DInfo
{
    /**
     * Not part of the JSON; only its own getter and setter read or write it.
     */
    private int localStateId;
    private String timezone;
    private String model;
    private String udid;
    private String deviceType;
    private String os;
    private String osVersion;
    private String libVersion;
    private String appVersionCode;
    private String appVersionName;
    private String serviceProvider;
    private String jpId;

    DInfo()
    {
    }

    JSONObject getJson()
    {
        try
        {
            JSONObject deviceinfo = new JSONObject();
            // Null fields are dropped rather than written, since JSONObject.put with a null value
            // removes the key.
            deviceinfo.put("timezone", this.timezone);
            deviceinfo.put("model", this.model);
            deviceinfo.put("devicetype", this.deviceType);
            deviceinfo.put("os", this.os);
            deviceinfo.put("osversion", this.osVersion);
            deviceinfo.put("libversion", this.libVersion);
            // Keys differ from field names here: the version code goes out as apprelease and the
            // version name as appversion.
            deviceinfo.put("apprelease", this.appVersionCode);
            deviceinfo.put("appversion", this.appVersionName);
            deviceinfo.put("serviceprovider", this.serviceProvider);
            return deviceinfo;

        }
        catch (Exception e)
        {
        }
        // Reached only if a put throws; nothing is logged on this path.
        return null;
    }

    @Override
    public String toString() {

        JSONObject json = getJson();
        if(json==null)
        {
            return null;
        }
        return json.toString();
    }

    int getLocalStateId() {
        return localStateId;
    }

    void setLocalStateId(int localStateId) {
        this.localStateId = localStateId;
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

    void setModel(String model) {
        this.model = model;
    }

    void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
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

    String getJpId() {
        return jpId;
    }

    void setJpId(String jpId) {
        this.jpId = jpId;
    }
}
