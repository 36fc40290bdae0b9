/*
 * Command that carries a list of RangeWrapper entries for hidden rows and passes it to a
 * HiddenRowGenerators instance on execute; it has no toString override, so printing it gives
 * Object's default class-name-and-hash text.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.HiddenRowGenerators;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class RowHiddenCommandImpl implements Command {

	/**
	 * Same list reference the caller supplied; the command does no copying or checks.
	 */
	List<RangeWrapper> rangeList;
	public RowHiddenCommandImpl(List<RangeWrapper> rangeList) {
		this.rangeList=rangeList;
		
	}
	
	/**
	 * The generator must be a HiddenRowGenerators instance, or the cast throws ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		
		((HiddenRowGenerators)generator).generateHiddenRows(rangeList);
		
	}
}
