package com.zoho.janalytics;

import org.json.JSONObject;

/**
 * Contains the crash specific information.
 */
public class Crash {


    private long happendat;
    private String screenname;
    private String wifi;
    private String edge;
    private String orientation;

    private String battery;
    private String issue;
    private String packagename;

    private String message;
    private String stackTrace;

    /**
     * Without user info the email is "" and zuid is 0, so the payload always carries both keys.
     * Message and stackTrace are not included. Any JSON failure returns null instead of a partial
     * object.
     */
    public JSONObject getJson(){
        JSONObject json = null;
        try{
            json = new JSONObject();

            if(BasicInfo.getUInfo() != null){
                json.put("emailid", BasicInfo.getUInfo().getEmailId() == null ? "" : BasicInfo.getUInfo().getEmailId());
                // A null uniqueId is sent as 0.
                json.put("zuid", BasicInfo.getUInfo().getUniqueId() == null ? 0L : BasicInfo.getUInfo().getUniqueId());
            }else{
                json.put("emailid", "");
                json.put("zuid", 0L);
            }

            // Device info is read from DInfoProcessor and may be generated and stored on first
            // use.
            json.put("deviceinfo", BasicInfo.getDInfoJson());

            JSONObject crashJson = new JSONObject();
            crashJson.put("happendat", happendat);
            crashJson.put("screenname", screenname);
            crashJson.put("batterystatus", battery);
            crashJson.put("wifistatus", wifi);
            crashJson.put("edge", edge);
            crashJson.put("orientation", orientation);
            crashJson.put("issuename", issue);
            crashJson.put("bundle", packagename);
            json.put("crashinfo", crashJson);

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

    /**
     * Returns the time when the crash happened
     * @return time in milliseconds
     */
    public long getHappendat() {
        return happendat;
    }

    /**
     * Sets time at which crash happened.
     * @param happendat time in milliseconds.
     */
    public void setHappendat(long happendat) {
        this.happendat = happendat;
    }

    /**
     * Returns the screen name in which crash happened.
     * @return the screen name.
     */
    public String getScreenname() {
        return screenname;
    }

    /**
     * Sets screen name at which the crash happened.
     * @param screenname screen name
     */
    public void setScreenname(String screenname) {
        this.screenname = screenname;
    }

    /**
     * Returns the Wi-Fi status as on happening crash.
     * @return Wi-Fi status.
     */

    public String getWifi() {
        return wifi;
    }
    /**
     * Sets the Wi-Fi  status at which crash happened.
     * @param wifi Wi-Fi status.
     */
    public void setWifi(String wifi) {
        this.wifi = wifi;
    }
    /**
     * Returns the network status as on happening crash.
     * @return mobile  network status.
     */
    public String getEdge() {
        return edge;
    }
    /**
     * Sets the mobile network status at which crash happened.
     * @param edge mobile network status.
     */
    public void setEdge(String edge) {
        this.edge = edge;
    }


    /**
     * Returns the orientation as on crash happened.
     * @return orientation.
     */
    public String getOrientation() {
        return orientation;
    }
    /**
     * Sets the  orientation at which crash happened.
     * @param orientation orientation
     */
    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }


    /**
     * Returns the battery status as on crash happened.
     * @return battery status
     */
    public String getBattery() {
        return battery;
    }
    /**
     * Sets  the battery status which crash happened.
     * @param battery battery status
     */
    public void setBattery(String battery) {
        this.battery = battery;
    }


    /**
     * Returns the crash type
     * @return crash type
     */
    public String getIssue() {
        return issue;
    }
    /**
     * Sets type of the  crash.
     * @param issue crash type
     */
    public void setIssue(String issue) {
        this.issue = issue;
    }

    /**
     * Returns app specified bundle id
     * @return app bundle id
     */
    public String getPackagename() {
        return packagename;
    }
    /**
     * Sets app specified bundle id
     * @param packagename app bundle id
     */
    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    /**
     * Gets the exception's message.
     * @return message describing the crash exception
     */
    public String getMessage() {
        return message;
    }

    /**
     * @hide
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Gets the exception's stack trace information.
     * @return String  containing exception's stack trace data
     */
    public String getStackTrace() {
        return stackTrace;
    }

    /**
     * @hide
     */
    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }


}
