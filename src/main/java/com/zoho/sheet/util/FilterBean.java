/*
 * Carries the outcome of a filter operation as flags and JSON payloads and packs them into a
 * single JSON object for the client. The constructor takes the created, removed, criteria-touched
 * and range-updated flags plus the row details. getClientInfo reads every field through its
 * getter, so all of them reach the client object.
 */
package com.zoho.sheet.util;

import net.sf.json.JSONObject;

public class FilterBean {
	private boolean isFilterCreated;
	private boolean isFilterRemoved;
	private boolean isCriteriaTouched;
	private boolean isFilterRangeUpdated;
	private JSONObject rowsDetails;
	private JSONObject filterRange;
	private boolean reconstructFilterIcon;
	private int actualAction;
	private JSONObject outputInfo;
	private JSONObject affectedCharts;
	
	public FilterBean(boolean isFilterCreated, boolean isFilterRemoved, boolean isCriteriaTouched, boolean isFilterRangeUpdated,
			JSONObject rowsDetails) {
		this.isFilterCreated = isFilterCreated;
		this.isFilterRemoved = isFilterRemoved;
		this.isCriteriaTouched = isCriteriaTouched;
		this.isFilterRangeUpdated = isFilterRangeUpdated;
		this.rowsDetails = rowsDetails;
	}
	
	public boolean isFilterCreated() {
		return isFilterCreated;
	}
	
	public boolean isFilterRemoved() {
		return isFilterRemoved;
	}
	
	public boolean isCriteriaTouched() {
		return isCriteriaTouched;
	}
	
	public boolean isFilterRangeUpdated() {
		return isFilterRangeUpdated;
	}
	
	public boolean getReconstructFilterIcon() {
		return reconstructFilterIcon;
	}
	
	public int getActualAction() {
		return actualAction;
	}
	
	public JSONObject getRowsDetails() {
		return rowsDetails;
	}
	
	public JSONObject getFilterRange() {
		return filterRange;
	}
	
	public JSONObject getOutputInfo() {
		return outputInfo;
	}
	public JSONObject getAffectedCharts() {
		return affectedCharts;
	}
	
	/**
	 * Each call builds a new object from the current field values. The five flags go under numeric
	 * codes written as decimal strings, for example isFilterCreated under "260". The JSON parts
	 * and the action go under named keys, with the action stored as "aa".
	 */
	public JSONObject getClientInfo() {
		JSONObject clientInfo = new JSONObject();
		clientInfo.put(String.valueOf(260), isFilterCreated());
		clientInfo.put(String.valueOf(262), isFilterRemoved());
		clientInfo.put(String.valueOf(261), isCriteriaTouched());
		clientInfo.put(String.valueOf(264), isFilterRangeUpdated());
		clientInfo.put(String.valueOf(267), getReconstructFilterIcon());
		clientInfo.put("rowsInfo", getRowsDetails());
		clientInfo.put("filterInfo", getFilterRange());
		clientInfo.put("outputInfo", getOutputInfo());
		clientInfo.put("chartList", getAffectedCharts());
		clientInfo.put("aa", getActualAction());
		return clientInfo;
	}
}
