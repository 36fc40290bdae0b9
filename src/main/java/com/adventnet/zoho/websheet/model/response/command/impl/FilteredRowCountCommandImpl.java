/*
 * Holds a filtered-row count fixed at construction and passes it to
 * generateFilteredRowCountResponse on a FilteredRowCountGenerator when executed.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.FilteredRowCountGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class FilteredRowCountCommandImpl implements Command {

	/**
	 * Final, so the count cannot change after construction; no range check is made, so zero or
	 * negative values pass straight through.
	 */
	private final int noOfFilterdRows;

	public FilteredRowCountCommandImpl(int noOfFilterdRows) {
		this.noOfFilterdRows = noOfFilterdRows;
	}

	@Override
	public void execute(ResponseGenerator generator) {
		 ((FilteredRowCountGenerator)generator).generateFilteredRowCountResponse(this.noOfFilterdRows);
}
	
	@Override
	public String toString(){
		return "ReplaceAllCountCommand";
	}

}
