/*
 * Carries range wrappers for data-validation ranges and passes them to generateDataValidationRange
 * when executed.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.DataValidationRangeGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class DataValidationRangeCommandImpl implements Command {
	/**
	 * The caller's list itself, not a copy.
	 */
	List <RangeWrapper> rangeList;
	
	public DataValidationRangeCommandImpl(List <RangeWrapper> rangeList) {
		this.rangeList = rangeList;
	}

	/**
	 * Casts to DataValidationRangeGenerator; any other generator throws ClassCastException before
	 * the list is used.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((DataValidationRangeGenerator)generator).generateDataValidationRange(rangeList);
	}

	@Override
	public String toString(){
		return "DataValidationRangeCommand";
	}
}
