/*
 * Holds range wrappers for column headers and, on execute, hands them to generateColumnHeaders on
 * a ColumnHeaderGenerators instance.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ColumnHeaderGenerators;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class ColumnHeaderCommandImpl implements Command {
	
	List <RangeWrapper> rangeList;
	
	public ColumnHeaderCommandImpl(List <RangeWrapper> rangeList){
		this.rangeList = rangeList;
	}

	/**
	 * The cast fails with ClassCastException for any other generator; the list is passed as
	 * stored, including null.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((ColumnHeaderGenerators)generator).generateColumnHeaders(rangeList);
		
	}
	@Override
	public String toString(){
		return "ColumnHeaderCommandImpl";
	}

}
