/*
 * Pairs a sheet's associated name with an operation type for a hide-grid change; both are set only
 * in the constructor, as there are no setters.
 */
package com.adventnet.zoho.websheet.model.response.helper;

import com.adventnet.zoho.websheet.model.util.CommandConstants;

public class HideGridWrapper {
	
	public String getAssociatedSheetName() {
		return associatedSheetName;
	}

	private String associatedSheetName;
	private CommandConstants.OperationType operationType;
	
	public HideGridWrapper(String associatedSheetName, CommandConstants.OperationType op) {
		this.associatedSheetName = associatedSheetName;
		this.operationType = op;
	}

	public CommandConstants.OperationType getOperationType() {
		return operationType;
	}
}
