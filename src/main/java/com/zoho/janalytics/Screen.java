/*
 * Holds one screen visit, its name, start and end times and user identity, and turns it into a
 * JSON object with starttime, endtime, screenname, emailid and zuid keys. Missing user fields are
 * written as defaults, and a failed build yields null for both getJson and toString.
 */
package com.zoho.janalytics;

import org.json.JSONObject;

/*Class representing a Screen to be recorded for OpenScreens Event*/
public class Screen {
	private String screenName;
	private long startTime;
	private long endTime;
	private String emailId;
	private String zuid;
	/**
	 * Starts as "-1" and is never written into the JSON.
	 */
	private String uid = "-1";

	public Screen() {

	}

	/*Method to build JSONObject from the object*/
	public JSONObject getJson() {
		JSONObject jobj = null;
		try {
			jobj = new JSONObject();
			jobj.put("starttime", startTime);
			jobj.put("endtime", endTime);
			jobj.put("screenname", screenName);
			// Absent identity is sent as "" for the email and the string "0" for zuid, so these
			// keys are always present.
			jobj.put("emailid", emailId == null ? "" : emailId);
			jobj.put("zuid", zuid == null ? "0" : zuid);

		} catch (Exception e) {
			// Callers must handle null; toString below passes it on.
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

	public String getScreenName() {
		return screenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getZuid() {
		return zuid;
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
