/*
 * Carries a list of range wrappers and passes it to generateHiddenColumns on a
 * HiddenColumnGenerators instance when executed.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.HiddenColumnGenerators;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class ColumnHiddenCommandImpl implements Command {

	/**
	 * Held by reference from the constructor, without copying or validation.
	 */
	List<RangeWrapper> rangeList;
	
	public ColumnHiddenCommandImpl(List<RangeWrapper> rangeList){
		this.rangeList = rangeList;
	}
	
	/**
	 * Other generator types make the cast throw.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((HiddenColumnGenerators)generator).generateHiddenColumns(rangeList);
	}

}
