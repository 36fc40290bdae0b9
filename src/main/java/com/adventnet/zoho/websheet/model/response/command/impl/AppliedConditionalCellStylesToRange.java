/*
 * Holds a map from string keys to lists of range wrappers and, when executed, hands the whole map
 * to generateAppliedConditionalCellStyles.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.AppliedConditionalCellStylesGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;
import java.util.Map;

public class AppliedConditionalCellStylesToRange implements Command {
	
	/**
	 * Stored by reference, so entries added or removed before execute runs are what the generator
	 * sees.
	 */
	Map<String,List<RangeWrapper>> rangeWrapperList ;
	
	public AppliedConditionalCellStylesToRange(Map<String,List<RangeWrapper>> rangeWrapperList) {
		this.rangeWrapperList = rangeWrapperList;
	}

	/**
	 * Requires an AppliedConditionalCellStylesGenerator; any other type fails the cast.
	 */
	@Override
	public void execute(ResponseGenerator generatos) {
		((AppliedConditionalCellStylesGenerator)generatos).generateAppliedConditionalCellStyles(rangeWrapperList);
	}
	
	@Override
	public String toString(){
		return "AppliedConditionalCellStylesToRange";
	}
}
