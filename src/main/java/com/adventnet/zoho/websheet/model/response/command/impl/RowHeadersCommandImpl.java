/*
 * Command that carries a list of RangeWrapper entries and, when executed, forwards it to a
 * RowHeadersGenerator, which builds the row header data for those ranges.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.RowHeadersGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class RowHeadersCommandImpl implements Command {

	/**
	 * Caller's list held as given; an empty list is passed through as is.
	 */
	List<RangeWrapper> rangeList;
	public RowHeadersCommandImpl(List<RangeWrapper> rangeList) {
		this.rangeList = rangeList;
	}

	/**
	 * Requires a RowHeadersGenerator; another generator type makes the cast throw
	 * ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((RowHeadersGenerator)generator).generateRowHeaders(rangeList);
	}

	/**
	 * The label is lowercase and ends with a space, so exact string comparisons must match it
	 * character for character.
	 */
	@Override
   public String toString() {
	return "row Header Command " ;
	}

}
