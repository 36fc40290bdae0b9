/*
 * Holds an operation type and a pivot id, both set once in the constructor and read through
 * getters.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

public class PivotBean {

	private String pivotId;
	private OperationType operationType;

	public PivotBean(OperationType operationType, String pivotId) {
		this.operationType = operationType;
		this.pivotId = pivotId;
	}

	public String getPivotId() {
		return pivotId;
	}

	public OperationType getOperationType() {
		return operationType;
	}

}
