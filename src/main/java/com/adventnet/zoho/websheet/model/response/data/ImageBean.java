/*
 * Records the sheet name of an image operation; each constructor keeps only the sheet name and
 * ignores the operation type and position arguments.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

@SuppressWarnings("unused")
public class ImageBean {
	String sheetName;

	public ImageBean(String sheetName, OperationType insert) {
		this.sheetName = sheetName;
	}

	public ImageBean(String sheetName, OperationType operationType, int position) {
		this.sheetName = sheetName;
	}

	public ImageBean(String sheetName, OperationType operationType, int position, long insertedPosition) {
		this.sheetName = sheetName;
	}

	public String getSheetName() {
		return sheetName;
	}
	
}
