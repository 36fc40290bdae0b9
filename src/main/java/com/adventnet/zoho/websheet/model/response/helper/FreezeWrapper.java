/*
 * Immutable record of a freeze-panes change for one sheet: its associated name, the frozen row and
 * column ranges and the operation type, with getters that reduce each range to its end index.
 */
package com.adventnet.zoho.websheet.model.response.helper;

import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;
import com.adventnet.zoho.websheet.model.util.CommandConstants;

public class FreezeWrapper {
	private final String associatedSheetName;
	private final LinearIntegralRange freezedRowRange;
	private final LinearIntegralRange freezedColRange;
	private final CommandConstants.OperationType operationType;
	
	public FreezeWrapper(String associatedSheetName, LinearIntegralRange freezedRowRange, LinearIntegralRange freezedColRange, CommandConstants.OperationType operationType)
	{
		this.associatedSheetName = associatedSheetName;
		this.freezedRowRange = freezedRowRange;
		this.freezedColRange = freezedColRange;
		this.operationType = operationType;
	}

	/**
	 * @return the associatedSheetName
	 */
	public String getAssociatedSheetName() {
		return associatedSheetName;
	}

	/**
	 * @return the operationType
	 */
	public CommandConstants.OperationType getOperationType() {
		return operationType;
	}
	
	/**
	 * Returns -1 when there is no row range, so callers can tell an absent freeze from index 0;
	 * otherwise it returns the range's end, so a range ending at 3 gives 3.
	 */
	public int getFreezedRowPosEnd() {
		return this.freezedRowRange!=null?this.freezedRowRange.getEndInt():-1;
	}

	public int getFreezedColPosEnd() {
		return this.freezedColRange!=null?this.freezedColRange.getEndInt():-1;
	}
}
