/*
 * Holds one app session's start and end times plus device state taken at start and battery taken
 * again at end, and turns it into a JSON object for sending. User email and zuid are taken from
 * BasicInfo when the JSON is built, not stored on the session, with defaults when absent; a failed
 * build yields null.
 */
package com.zoho.janalytics;

import org.json.JSONObject;

/*Class representing a Session*/
public class Session {
	private long startTime;
	private long endTime;
	private String wifiStatus;
	private String edge;
	private String orientation;
	/**
	 * Battery level taken when the session starts; batteryOut is taken when it ends.
	 */
	private String batteryIn;
	private String batteryOut;

	public Session() {

	}

	/*Method to build JSONObject from the object*/
	public JSONObject getJson() {
		JSONObject jsonOfSession = null;
		try {

			jsonOfSession = new JSONObject();
			jsonOfSession.put("starttime", startTime);
			jsonOfSession.put("endtime", endTime);
			jsonOfSession.put("wifistatus", wifiStatus);
			jsonOfSession.put("edge", edge);
			jsonOfSession.put("orientation", orientation);
			jsonOfSession.put("batterystatus_in", batteryIn);
			jsonOfSession.put("batterystatus_out", batteryOut);

			// Unlike Screen, zuid falls back to the long 0 rather than the string "0".
			if (BasicInfo.getUInfo() != null) {
				jsonOfSession.put("emailid", BasicInfo.getUInfo().getEmailId() == null ? "" : BasicInfo.getUInfo().getEmailId());
				jsonOfSession.put("zuid", BasicInfo.getUInfo().getUniqueId() == null ? 0l : BasicInfo.getUInfo().getUniqueId());
			} else {
				jsonOfSession.put("emailid", "");
				jsonOfSession.put("zuid", 0l);
			}
		} catch (Exception e) {
			jsonOfSession = null;
		}
		return jsonOfSession;

	}

	/* @see java.lang.Object#toString() */
	@Override
	public String toString() {
		// getJson runs twice here, so two separate JSON objects are built and user info is read
		// twice.
		return getJson() == null ? null : getJson().toString();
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

	public String getWifiStatus() {
		return wifiStatus;
	}

	public void setWifiStatus(String wifiStatus) {
		this.wifiStatus = wifiStatus;
	}

	public String getEdge() {
		return edge;
	}

	public void setEdge(String edge) {
		this.edge = edge;
	}

	public String getOrientation() {
		return orientation;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public String getBatteryIn() {
		return batteryIn;
	}

	public void setBatteryIn(String batteryIn) {
		this.batteryIn = batteryIn;
	}

	public String getBatteryOut() {
		return batteryOut;
	}

	public void setBatteryOut(String batteryOut) {
		this.batteryOut = batteryOut;
	}

}
