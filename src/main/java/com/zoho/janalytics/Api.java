/*
 * Collects the details of one API call through its setters and turns them into a JSON object whose
 * keys are the lower-cased field names. getJson builds a new object from whatever the fields hold
 * at the time of the call, and toString returns that object's text. The uid field has its own
 * getter and is not written into the JSON.
 */
package com.zoho.janalytics;

import org.json.JSONObject;

/*Class representing one tracked API call (started by JAnalyticsApiTracker, ended with its response code)*/
public class Api {
	private String domain;
	private String urlPath;
	private String scheme;
	private String method;
	private String screenName;
	private String wifiStatus;
	private String edge;
	private String responseStatus;
	private String errorMsg;
	/**
	 * startTime and endTime are written as plain numbers and are 0 when never set.
	 */
	private long startTime;
	private long endTime;
	private String emailId;
	private String zuid;
	/**
	 * Stays "-1" unless a user id is set.
	 */
	private String uid = "-1";

	public Api() {

	}

	/*Method to build JSONObject from the object*/
	public JSONObject getJson() {
		JSONObject jobj = null;
		try {
			jobj = new JSONObject();
			jobj.put("domain", domain);
			jobj.put("urlpath", urlPath);
			jobj.put("scheme", scheme);
			jobj.put("method", method);
			jobj.put("screenname", screenName);
			jobj.put("wifistatus", wifiStatus);
			jobj.put("edge", edge);
			jobj.put("responsestatus", responseStatus);
			// A null error message or email is written as an empty string and a null zuid as "0",
			// so these keys are present even when unset; null values of the other strings are left
			// out, as JSONObject.put removes a key given null.
			jobj.put("errormsg", errorMsg == null ? "" : errorMsg);
			jobj.put("starttime", startTime);
			jobj.put("endtime", endTime);
			jobj.put("emailid", emailId == null ? "" : emailId);
			jobj.put("zuid", zuid == null ? "0" : zuid);
		} catch (Exception e) {
			// Any failure gives null instead of a partly filled object, and toString then returns
			// null too.
			jobj = null;
		}
		return jobj;
	}

	/* @see java.lang.Object#toString() */
	@Override
	public String toString() {
		JSONObject jObj = getJson();
		return jObj == null ? null : jObj.toString();
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setUrlPath(String urlPath) {
		this.urlPath = urlPath;
	}

	public void setScheme(String scheme) {
		this.scheme = scheme;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void setWifiStatus(String wifiStatus) {
		this.wifiStatus = wifiStatus;
	}

	public void setEdge(String edge) {
		this.edge = edge;
	}

	public void setResponseStatus(String responseStatus) {
		this.responseStatus = responseStatus;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public void setZuid(String zuid) {
		this.zuid = zuid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
