package com.zoho.zanalytics;

import org.json.JSONObject;

/**
 * One tracked API call: started by ApiProcessor.startApi (url without its query, method, query
 * string, start time) and completed by endApi (end time, response code).
 * ZAnalytics' own; com.zoho.janalytics.Api holds JAnalytics' other fields (domain, path, screen...).
 */
class Api {
	String url;
	String method;
	String params;
	long startTime;
	long endTime;
	int responseCode;
	String responseMessage;

	/**
	 * Returns null when building the JSON throws.
	 */
	JSONObject getJson() {
		try {
			JSONObject jobj = new JSONObject();
			jobj.put("url", url);
			jobj.put("method", method);
			jobj.put("params", params == null ? "" : params);
			jobj.put("starttime", startTime);
			jobj.put("endtime", endTime);
			jobj.put("responsecode", responseCode);
			jobj.put("responsemessage", responseMessage == null ? "" : responseMessage);
			return jobj;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String toString() {
		JSONObject jObj = getJson();
		return jObj == null ? null : jObj.toString();
	}
}
