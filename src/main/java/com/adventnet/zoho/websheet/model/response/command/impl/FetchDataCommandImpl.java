/*
 * Holds a sheet name, a JSON array of ranges and a fetch-data flag, and hands all three to
 * generateDataResponse on a FetchDataGenerator when executed.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.FetchDataGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

import net.sf.json.JSONArray;

public class FetchDataCommandImpl implements Command {
	
	String sheetName;
	/**
	 * A net.sf.json array kept by reference; no parsing or validation happens here.
	 */
	JSONArray ranges;
    boolean isFetchDataAction;
	
	public FetchDataCommandImpl(String sheetName , JSONArray ranges, boolean isFetchDataAction ){
		this.sheetName = sheetName; 
		this.ranges = ranges;
		this.isFetchDataAction = isFetchDataAction;
	} 

	/**
	 * Arguments go in constructor order; other generator types fail the cast.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((FetchDataGenerator)generator).generateDataResponse(sheetName, ranges,isFetchDataAction);
	
	}
	
	@Override
	public String toString()
	{
		return "FetchDataCommand";
	}

}
