/*
 * Data-free command that, on execute, triggers generateCellStyles on a CellStyleGenerator; nothing
 * from this object is passed along.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.CellStyleGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

import java.util.HashMap;

public class CellStylesCommandImpl implements Command {

	public CellStylesCommandImpl() {
		HashMap<String, Cell> cells =  new HashMap<String, Cell>(); 
	}

	/**
	 * Throws ClassCastException for generators of other types.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((CellStyleGenerator)generator).generateCellStyles();
	}

}
