/*
 * Carries one sheet-level change for a response. Each constructor fills only the fields its kind
 * of change needs, usually the associated name and the operation type. Every other field keeps its
 * default of null, false or 0, and the getters return that default. Overloads are chosen by
 * parameter type: a String second argument selects the tab colour form, a boolean the hidden form
 * and an int the position form.
 */
package com.adventnet.zoho.websheet.model.response.helper;

import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.util.CommandConstants;

import net.sf.json.JSONArray;

public class SheetWrapper {
	
	private String sheetName;
	private String associatedName;
	private CommandConstants.OperationType operationType;
	private String tabColor;
	private boolean isHidden;
	private boolean addSheetNamesAry;
	private int sheetPostiion;
	JSONArray pastedSheetNames;
	
	
	/**
	 * Sets only the flag; the sheet name, associated name and operation type stay null.
	 */
	public SheetWrapper(boolean addSheetNamesAry) {
		this.addSheetNamesAry = addSheetNamesAry;
	}

	public String getSheetName() {
		return sheetName;
	}
	
	public String getAssociatedSheetName() {
		return associatedName;
	}
	
	public String getTabColor() {
		return tabColor;
	}
	
	public boolean isHiddenSheet() {
		return isHidden;
	}
	
	public JSONArray getPastedSheetNames() {
		return pastedSheetNames;
	}

	
	public int getSheetPosition() {
		return sheetPostiion;
	}

	public boolean getAddSheetNamesAry() {
		return addSheetNamesAry;
	}

	public  CommandConstants.OperationType getOperationType() {
		return this.operationType;
	}

	public SheetWrapper(String sheetName, String associatedName, boolean isAdd, CommandConstants.OperationType operationType) {
		this.sheetName = sheetName;
		this.associatedName = associatedName;
		this.operationType = operationType;
	}
	public SheetWrapper(String associatedName, String tabColor, CommandConstants.OperationType operationType) {
		this.associatedName = associatedName;
		this.tabColor = tabColor;
		this.operationType = operationType;
	}
	public SheetWrapper(String associatedName, boolean isHidden, CommandConstants.OperationType operationType) {
		this.associatedName = associatedName;
		this.isHidden = isHidden;
		this.operationType = operationType;
	}
	
	public SheetWrapper(String associatedName, int sheetPosition, CommandConstants.OperationType operationType) {
		this.associatedName = associatedName;
		this.sheetPostiion = sheetPosition;
		this.operationType = operationType;
	}
	
	/**
	 * Keeps the given JSONArray itself, so later changes to it show through getPastedSheetNames.
	 */
	public SheetWrapper(JSONArray newSheetName, String associatedName, CommandConstants.OperationType operationType) {
		this.pastedSheetNames = newSheetName;
		this.operationType = operationType;
		this.associatedName = associatedName;
	}

	public SheetWrapper(int oldPos, String associatedName, CommandConstants.OperationType operationType) {
	    this.operationType = operationType;
		this.associatedName = associatedName;
	}

	/**
	 * sheetView must not be null, since toString is called on it; its value is not kept.
	 */
	public SheetWrapper(Workbook.View sheetView, String associatedName, CommandConstants.OperationType operationType) {
		sheetView.toString();
	    this.operationType = operationType;
		this.associatedName = associatedName;
	}

	
	

}
