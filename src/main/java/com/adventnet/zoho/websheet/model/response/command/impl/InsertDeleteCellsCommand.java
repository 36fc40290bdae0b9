/*
 * Command that carries a list of RangeWrapper entries for inserted or deleted cells and, when
 * executed, passes the list to an InsertDeleteCellGenerator to produce the matching response data.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.InsertDeleteCellGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.HashMap;
import java.util.List;

public class InsertDeleteCellsCommand implements Command {
	
	/**
	 * Same list reference the caller passed in; the command does not copy, filter or check it.
	 */
	List<RangeWrapper> rangeList;
	public InsertDeleteCellsCommand(List<RangeWrapper> rangeList) {
		new HashMap<String, Integer>();
		this.rangeList = rangeList;
	}
	
	/**
	 * Requires an InsertDeleteCellGenerator; another generator type makes the cast throw
	 * ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((InsertDeleteCellGenerator)generator).generateInsertDeleteCellsInfo(rangeList);
	}
	
	/**
	 * The printed label is InsertDeleteCellCommand, singular, which differs from the class name.
	 */
	@Override
    public String toString() {
    	return "InsertDeleteCellCommand" ;
    }
}
