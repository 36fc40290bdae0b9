/*
 * Command that carries a list of RangeWrapper entries for merged cells and, when executed,
 * forwards the list to a MergeCellsGenerator to build the merge response.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.MergeCellsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class MergeCellsCommandImpl implements Command {

	/**
	 * Caller's list kept as given; an empty list is forwarded as is, because the command itself
	 * checks nothing.
	 */
	List<RangeWrapper> rangeList;

	public MergeCellsCommandImpl(List<RangeWrapper> rangeList) {

		this.rangeList = rangeList;
	}

	/**
	 * The generator must be a MergeCellsGenerator, or the cast throws ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((MergeCellsGenerator) generator).generateMergeCells(rangeList);
	}
	
	/**
	 * Fixed label used for logging.
	 */
	@Override
    public String toString() {
    	return "MergeCellsCommand" ;
    }
}
