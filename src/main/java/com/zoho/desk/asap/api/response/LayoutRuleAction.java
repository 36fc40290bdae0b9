/*
 * Holds the actions of one layout rule as three lists of strings, read by Gson from the keys
 * setMandatoryFields, showFields and showSections, each starting empty.
 */
package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LayoutRuleAction {
	/**
	 * A missing key keeps the empty list, while a JSON null sets it to null. The getters return
	 * the stored list itself, so edits made through them change this object.
	 */
	@SerializedName("setMandatoryFields")
	@Expose
	private ArrayList<String> setMandatoryFields = new ArrayList<String>();
	@SerializedName("showFields")
	@Expose
	private ArrayList<String> showFields = new ArrayList<String>();
	@SerializedName("showSections")
	@Expose
	private ArrayList<String> showSections = new ArrayList<String>();

	public ArrayList<String> getSetMandatoryFields() {
		return setMandatoryFields;
	}

	public ArrayList<String> getShowFields() {
		return showFields;
	}

	public ArrayList<String> getShowSections() {
		return showSections;
	}

	public void setSetMandatoryFields(ArrayList<String> setMandatoryFields) {
		this.setMandatoryFields = setMandatoryFields;
	}

	public void setShowFields(ArrayList<String> showFields) {
		this.showFields = showFields;
	}

	public void setShowSections(ArrayList<String> showSections) {
		this.showSections = showSections;
	}
}
