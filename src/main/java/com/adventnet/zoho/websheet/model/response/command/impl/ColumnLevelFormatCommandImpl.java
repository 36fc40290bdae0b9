/*
 * Holds range wrappers and forwards them to generateColumnLevelFormats on a
 * ColumnLevelFormatsGenerator when executed.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ColumnLevelFormatsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class ColumnLevelFormatCommandImpl implements Command {
	
	List <RangeWrapper> rangeList;
	
	 public ColumnLevelFormatCommandImpl(List <RangeWrapper> rangeList){
		 this.rangeList = rangeList;
	 }

	/**
	 * Overrides Command.execute without the annotation; a generator of another type throws
	 * ClassCastException at the cast.
	 */
	public void execute(ResponseGenerator generator) {
		((ColumnLevelFormatsGenerator)generator).generateColumnLevelFormats(rangeList);
	}

	/**
	 * Returns a fixed label that does not depend on the stored ranges.
	 */
	@Override
	public String toString(){
		return "ColumnLevelFormatActionsCommand";
	}
}
