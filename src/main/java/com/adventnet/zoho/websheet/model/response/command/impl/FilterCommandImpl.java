/*
 * Holds a sheet name and filter details and forwards both to generateFilterDetails on a
 * FilterDetailsGenerator when executed.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.FilterDetailsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.zoho.sheet.util.FilterBean;

public class FilterCommandImpl implements Command {
	
	String sheetName;
	FilterBean filterBean;
	
	public FilterCommandImpl(String sheetName, FilterBean filterBean){
		this.sheetName=sheetName;
		this.filterBean=filterBean;
	}

	/**
	 * Throws ClassCastException for other generator types; the values are passed exactly as
	 * stored.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		
		((FilterDetailsGenerator)generator).generateFilterDetails(sheetName, filterBean);
	}
	
	/**
	 * Overrides Object.toString even without the annotation, returning a fixed label.
	 */
	public String toString(){
		return "FilterCommand";
	}
}
