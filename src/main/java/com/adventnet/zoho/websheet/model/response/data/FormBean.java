/*
 * Holds a form's sheet, rid, publish type, deleted flag and operation type for a response; all are
 * set by the constructor and read back through getters.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.Map;

import net.sf.json.JSONObject;

public class FormBean {

	public FormBean(String name, String rid, int formPublishType, boolean isFormDeleted, OperationType operationType) {
		this.formSheet = name;
		this.formRid = rid;
		this.formPublishType = formPublishType;
		this.isFormDeleted = isFormDeleted;
		this.operationType = operationType;
	}
	
	public String getFormSheet() {
		return formSheet;
	}

	public String getFormRid() {
		return formRid;
	}

	public int getFormPubishType() {
		return formPublishType;
	}

	public boolean isFormDeleted() {
		return isFormDeleted;
	}

	public OperationType getOperationType() {
		return operationType;
	}

	public Map<String, JSONObject> getsheetFormMap() {
		return sheetFormMap;
	}

	String formSheet;

	String formRid;

	int formPublishType;

	boolean isFormDeleted;

	OperationType operationType;

	/**
	 * Never assigned in this class, so getsheetFormMap returns null unless code in the same
	 * package sets the field directly.
	 */
	Map<String, JSONObject> sheetFormMap;
}
