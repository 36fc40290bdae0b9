/*
 * Describes a named range change: the list of RangeWrapper areas it covers, the operation type and
 * the range name, all set once in the constructor.
 */
package com.adventnet.zoho.websheet.model.response.helper;

import com.adventnet.zoho.websheet.model.util.CommandConstants;

import java.util.List;

public class NamedRangeWrapper {
	
	private List<RangeWrapper> rangeWrapper;
	private CommandConstants.OperationType operationType;
	private String rangeName;
	
	public NamedRangeWrapper(List<RangeWrapper> rangeWrapper, CommandConstants.OperationType operationType, String rangeName) {
		this.rangeWrapper = rangeWrapper;
		this.operationType = operationType;
		this.rangeName =rangeName;
	}
	
	/**
	 * Returns the list that was passed in, not a copy, so changes made through it are seen by this
	 * wrapper.
	 */
	public List<RangeWrapper> getRangeWrapper(){
		return this.rangeWrapper;
	}
	
	public CommandConstants.OperationType getOperationType(){
		return this.operationType;
	}
	
    public String getRangeName(){
	   return this.rangeName;
    }
    
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(rangeWrapper).append(" , ").append(operationType).append(" , ");
		return sb.toString();
	}
}
