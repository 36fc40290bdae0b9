/*
 * A rectangular area on one named sheet, given by start and end row and column and optionally
 * tagged with an operation type. The five-argument constructor leaves that type null, and no order
 * between start and end is checked.
 */
package com.adventnet.zoho.websheet.model.response.helper;

import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

public class RangeWrapper {
	
	private String sheetName;
	private int startRow;
	private int startCol;
	private int endRow;
	private int endCol;
	private OperationType operationType;
	
	public RangeWrapper(String sheetName, int sRow, int sCol, int eRow, int eCol) {
		this.sheetName = sheetName;
		this.startRow = sRow;
		this.startCol = sCol;
		this.endRow = eRow;
		this.endCol = eCol;
	}
	
	public RangeWrapper(String sheetName, int sRow, int sCol, int eRow, int eCol, OperationType operationType) {
		this.sheetName = sheetName;
		this.startRow = sRow;
		this.startCol = sCol;
		this.endRow = eRow;
		this.endCol = eCol;
		this.operationType = operationType;
	}
	    
	public String getSheetName(){
		return this.sheetName;
	}
	
	public int getstartRow(){
		return this.startRow;
	}
	
	public int getstartCol(){
		return this.startCol;
	}
	
	public int getEndRow(){
		return this.endRow;
	}
	
	public int getEndCol(){
		return this.endCol;
	}
	
	public OperationType getOperationType(){
   	     return this.operationType;
    }
	
	/**
	 * Lists the sheet and the four bounds without the operation type, so Sheet1 with rows 0 to 4
	 * and columns 0 to 2 gives Sheet1 , 0 , 0 , 4 , 2.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(sheetName).append(" , ").append(startRow).append(" , ").append(startCol).append(" , ").append(endRow).append(" , ").append(endCol);
	    return sb.toString();
	}
}
