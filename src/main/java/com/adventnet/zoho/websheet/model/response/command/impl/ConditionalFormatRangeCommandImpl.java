/*
 * Carries a list of conditional-format range wrappers and hands it to
 * generateConditionalFormatRange when executed.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ConditionalFormatRangeGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class ConditionalFormatRangeCommandImpl implements Command {
	
	/**
	 * Stored by reference, so the generator sees the list as it stands when execute runs, not when
	 * the command was built.
	 */
	List <RangeWrapper> rangesList;
	
	public ConditionalFormatRangeCommandImpl(List <RangeWrapper> rangesList) {
		this.rangesList = rangesList;
	}

	/**
	 * Requires a ConditionalFormatRangeGenerator.
	 */
	@Override
	public void execute(ResponseGenerator generatos) {
		((ConditionalFormatRangeGenerator)generatos).generateConditionalFormatRange(rangesList);
	}
	
	@Override
	public String toString(){
		return "ConditionalFormatsRangeCommand";
	}
}
